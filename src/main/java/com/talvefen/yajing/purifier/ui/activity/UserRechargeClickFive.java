/*
 * Click handler that passes the clicked view to onSubmitClick on the UserRechargeActivity_ it was
 * constructed with and holds no other state.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserRechargeClickFive implements View.OnClickListener {
    final UserRechargeActivity_ activity;

    UserRechargeClickFive(UserRechargeActivity_ userrechargeactivity_) {
        activity = userrechargeactivity_;
    }

    @Override
    public void onClick(View view) {
        activity.onSubmitClick(view);
    }
}
