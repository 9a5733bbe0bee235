/*
 * Runnable that passes its YaJingBaseActivity_ to the static
 * accessSuperStartAdvertisementAndFinish, so that call can be posted or run later.
 */
package com.talvefen.yajing.purifier.ui.activity;

class YaJingBaseTaskTwo implements Runnable {
    final YaJingBaseActivity_ activity;

    YaJingBaseTaskTwo(YaJingBaseActivity_ yajingbaseactivity_) {
        activity = yajingbaseactivity_;
    }

    @Override
    public void run() {
        YaJingBaseActivity_.accessSuperStartAdvertisementAndFinish(activity);
    }
}
