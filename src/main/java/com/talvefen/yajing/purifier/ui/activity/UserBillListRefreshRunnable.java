package com.talvefen.yajing.purifier.ui.activity;

/**
 * When run, stops the bill list screen's pull views.
 */
class UserBillListRefreshRunnable implements Runnable {
    final UserBillListActivity activity;
    
    UserBillListRefreshRunnable(UserBillListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void run() {
        UserBillListActivity.callStopRefreshing(activity);
    }
}
