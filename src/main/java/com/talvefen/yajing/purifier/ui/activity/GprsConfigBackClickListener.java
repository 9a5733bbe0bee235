package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClicked. The clicked view is not passed on.
 */
class GprsConfigBackClickListener implements View.OnClickListener {
        final GprsConfigActivity_ activity;

        GprsConfigBackClickListener(GprsConfigActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onLeftButtonClicked();
        }
    }
