package com.talvefen.yajing.purifier.ui.activity;

/**
 * When run, asks the bill list screen to request its bills again.
 */
class UserBillListRefreshRunnable implements Runnable {
    final UserBillListActivity activity;
    
    UserBillListRefreshRunnable(UserBillListActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void run() {
        activity.requestBills();
    }
}
