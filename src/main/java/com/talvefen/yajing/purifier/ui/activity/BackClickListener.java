package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Sends taps on the area picker's back button to its onBackPressed.
 */
class BackClickListener implements View.OnClickListener {
    final AreaSelectActivity activity;

    BackClickListener(AreaSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
