package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClicked, which receives the clicked view to branch on.
 */
class GprsConfigViewClickListener implements View.OnClickListener {
        final GprsConfigActivity_ activity;

        GprsConfigViewClickListener(GprsConfigActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
