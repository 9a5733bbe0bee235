package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClicked, passing the clicked view through unchanged.
 */
class ForgetChooseClickBridgeListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseClickBridgeListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
