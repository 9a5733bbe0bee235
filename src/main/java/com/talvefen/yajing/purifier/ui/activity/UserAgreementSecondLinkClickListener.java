package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Same handler as the first link listener, with this view.
 */
class UserAgreementSecondLinkClickListener implements View.OnClickListener {
    final UserAgreementActivity_ activity;

    UserAgreementSecondLinkClickListener(UserAgreementActivity_ activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
