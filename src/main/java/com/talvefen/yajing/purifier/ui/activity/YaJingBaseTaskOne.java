/*
 * Runnable that passes its YaJingBaseActivity_ to the static accessSuperDelayedLaunchMain, so that
 * call can be posted or delayed.
 */
package com.talvefen.yajing.purifier.ui.activity;

class YaJingBaseTaskOne implements Runnable {
    final YaJingBaseActivity_ activity;

    YaJingBaseTaskOne(YaJingBaseActivity_ yajingbaseactivity_) {
        activity = yajingbaseactivity_;
    }

    @Override
    public void run() {
        YaJingBaseActivity_.accessSuperDelayedLaunchMain(activity);
    }
}
