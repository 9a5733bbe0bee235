/*
 * Hands the clicked view to the bill list activity's onRightButtonClicked, which the second click
 * listener also calls with its own view.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserBillListFirstClickListener implements View.OnClickListener {
    final UserBillListActivity_ activity;
    
    UserBillListFirstClickListener(UserBillListActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
