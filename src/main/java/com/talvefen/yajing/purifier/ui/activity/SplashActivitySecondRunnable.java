package com.talvefen.yajing.purifier.ui.activity;

/**
 * When run, runs the superclass startAdvertisementAndFinish on the splash screen.
 */
class SplashActivitySecondRunnable implements Runnable {
    final SplashActivity_ activity;

    SplashActivitySecondRunnable(SplashActivity_ activity) {
        super();
        this.activity = activity;
    }

    public void run() {
        SplashActivity_.callSuperStartPosted(activity);
    }
}
