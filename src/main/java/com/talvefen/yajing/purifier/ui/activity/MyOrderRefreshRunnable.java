package com.talvefen.yajing.purifier.ui.activity;

/**
 * When run, calls stopRefreshing on the activity it was built with.
 */
class MyOrderRefreshRunnable implements Runnable {
        final MyOrderActivity activity;

        MyOrderRefreshRunnable(MyOrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.stopRefreshing();
        }
    }
