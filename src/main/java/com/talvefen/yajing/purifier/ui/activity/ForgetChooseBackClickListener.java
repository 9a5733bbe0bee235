package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onLeftButtonClicked. The clicked view is not passed on.
 */
class ForgetChooseBackClickListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseBackClickListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClicked();
    }
}
