/*
 * Holds the user agreement activity for one link view; the second link listener calls the same
 * onRightButtonClicked, so the view tells them apart.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the view on to onRightButtonClicked.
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
