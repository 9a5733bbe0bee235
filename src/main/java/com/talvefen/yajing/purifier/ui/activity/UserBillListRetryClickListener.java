package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards any click to onLeftButtonClicked; the clicked view is not passed on.
 */
class UserBillListRetryClickListener implements View.OnClickListener {
    final UserBillListActivity_ activity;
    
    UserBillListRetryClickListener(UserBillListActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onLeftButtonClicked();
    }
}
