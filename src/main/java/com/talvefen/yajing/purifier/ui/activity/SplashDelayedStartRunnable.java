/*
 * Runnable that calls proceedAfterPluginCheck on the splash activity it holds, on whichever thread
 * runs it.
 */
package com.talvefen.yajing.purifier.ui.activity;

class SplashDelayedStartRunnable implements Runnable {
    final SplashActivity activity;

    SplashDelayedStartRunnable(SplashActivity activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        activity.proceedAfterPluginCheck();
    }
}
