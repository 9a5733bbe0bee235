package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onVersionClicked. The clicked view is not passed on.
 */
class ForgetChooseNextClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseNextClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onVersionClicked();
    }
}
