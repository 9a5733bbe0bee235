package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to scanBarCode, whatever the listener's name suggests; the view is dropped.
 */
class GprsConfigMenuClickListener implements View.OnClickListener {
        final GprsConfigActivity_ activity;

        GprsConfigMenuClickListener(GprsConfigActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.scanBarCode();
        }
    }
