package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to startGprsConfig, whatever the listener's name suggests; the view is dropped.
 */
class GprsConfigHelpClickListener implements View.OnClickListener {
        final GprsConfigActivity_ activity;

        GprsConfigHelpClickListener(GprsConfigActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.startGprsConfig();
        }
    }
