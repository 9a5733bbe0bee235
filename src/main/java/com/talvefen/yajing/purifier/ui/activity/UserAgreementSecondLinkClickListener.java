package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Same handler as the first link listener; the view picks the link.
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
