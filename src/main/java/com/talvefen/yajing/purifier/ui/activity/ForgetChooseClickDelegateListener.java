/*
 * Holds the ForgetChooseActivity_ given at construction and makes the same call as
 * ForgetChooseClickBridgeListener, so either can be attached to a view with the same effect.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards clicks to onRightButtonClicked with the view.
 */
class ForgetChooseClickDelegateListener implements View.OnClickListener {
    final ForgetChooseActivity_ activity;

    ForgetChooseClickDelegateListener(ForgetChooseActivity_ activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
