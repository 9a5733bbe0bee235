/*
 * Runnable that calls jumpToMain on the AdvertisementActivity_ it holds, so that call can be
 * posted and run later.
 */
package com.talvefen.yajing.purifier.ui.activity;

class AdvertisementTaskOne implements Runnable {
    final AdvertisementActivity_ activity;

    AdvertisementTaskOne(AdvertisementActivity_ advertisementactivity_) {
        activity = advertisementactivity_;
    }

    @Override
    public void run() {
        activity.jumpToMain();
    }
}
