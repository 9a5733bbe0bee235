/*
 * Click handler that calls onLeftButtonClicked on its UserRechargeActivity_ and ignores the
 * clicked view, because that method takes no argument.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserRechargeClickFour implements View.OnClickListener {
    final UserRechargeActivity_ activity;

    UserRechargeClickFour(UserRechargeActivity_ userrechargeactivity_) {
        activity = userrechargeactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onLeftButtonClicked();
    }
}
