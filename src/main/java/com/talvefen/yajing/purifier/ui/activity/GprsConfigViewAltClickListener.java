package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Also forwards to onRightButtonClicked with the view, so both listeners share one handler.
 */
class GprsConfigViewAltClickListener implements View.OnClickListener {
        final GprsConfigActivity_ activity;

        GprsConfigViewAltClickListener(GprsConfigActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
