package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to startGprsConfig. The clicked view itself is discarded here.
 */
class GprsConfigSubmitClickListener implements View.OnClickListener {
        final GprsConfigActivity_ activity;

        GprsConfigSubmitClickListener(GprsConfigActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.startGprsConfig();
        }
    }
