/*
 * Click handler for the bill list screen that ignores the clicked view and calls the activity's
 * onVersionClicked each time.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserBillListBackClickListener implements View.OnClickListener {
    final UserBillListActivity_ activity;
    
    UserBillListBackClickListener(UserBillListActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onVersionClicked();
    }
}
