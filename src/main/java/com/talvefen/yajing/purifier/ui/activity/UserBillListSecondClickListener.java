/*
 * Click handler for the bill list screen that passes the clicked view to onRightButtonClicked,
 * shared with the first click listener.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserBillListSecondClickListener implements View.OnClickListener {
    final UserBillListActivity_ activity;
    
    UserBillListSecondClickListener(UserBillListActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
