package com.talvefen.yajing.purifier.ui.activity;

/**
 * When run, calls finishRefresh on the activity it was built with.
 */
class InvitRefreshRunnable implements Runnable {
        final InvitActivity activity;

        InvitRefreshRunnable(InvitActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            activity.finishRefresh();
        }
    }
