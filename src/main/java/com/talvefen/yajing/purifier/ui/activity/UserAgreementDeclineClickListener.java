/*
 * Click handler for the user agreement screen that drops the clicked view and calls the activity's
 * onVersionClicked on each click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserAgreementDeclineClickListener implements View.OnClickListener {
    final UserAgreementActivity_ activity;

    UserAgreementDeclineClickListener(UserAgreementActivity_ activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onVersionClicked();
    }
}
