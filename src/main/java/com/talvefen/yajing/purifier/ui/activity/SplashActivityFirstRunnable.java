package com.talvefen.yajing.purifier.ui.activity;

/**
 * When run, runs the superclass delayedLaunchMain on the splash screen.
 */
class SplashActivityFirstRunnable implements Runnable {
    final SplashActivity_ activity;

    SplashActivityFirstRunnable(SplashActivity_ activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        SplashActivity_.callSuperStartDelayed(activity);
    }
}
