/*
 * Click handler that forwards the clicked view to onRightButtonClicked on its
 * UserRechargeActivity_, the same call that UserRechargeClickTwo makes.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserRechargeClickThree implements View.OnClickListener {
    final UserRechargeActivity_ activity;

    UserRechargeClickThree(UserRechargeActivity_ userrechargeactivity_) {
        activity = userrechargeactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onRightButtonClicked(view);
    }
}
