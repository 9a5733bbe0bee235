/*
 * Click handler that forwards the clicked view to onRightButtonClicked on the
 * UserRechargeActivity_ it was constructed with.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserRechargeClickTwo implements View.OnClickListener {
    final UserRechargeActivity_ activity;

    UserRechargeClickTwo(UserRechargeActivity_ userrechargeactivity_) {
        activity = userrechargeactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
