package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards any click to onLeftButtonClicked; the clicked view is not passed on.
 */
class UserAgreementAcceptClickListener implements View.OnClickListener {
    final UserAgreementActivity_ activity;

    UserAgreementAcceptClickListener(UserAgreementActivity_ activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onLeftButtonClicked();
    }
}
