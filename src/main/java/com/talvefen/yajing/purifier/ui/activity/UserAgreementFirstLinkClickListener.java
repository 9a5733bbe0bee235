package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the view so onLinkClicked can tell the two agreement links apart.
 */
class UserAgreementFirstLinkClickListener implements View.OnClickListener {
    final UserAgreementActivity_ activity;

    UserAgreementFirstLinkClickListener(UserAgreementActivity_ activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
