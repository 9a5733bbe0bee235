/*
 * Click handler that calls onVersionClicked on its UserRechargeActivity_ and drops the clicked
 * view, because that method takes no argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserRechargeClickOne implements View.OnClickListener {
    final UserRechargeActivity_ activity;

    UserRechargeClickOne(UserRechargeActivity_ userrechargeactivity_) {
        activity = userrechargeactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onVersionClicked();
    }
}
