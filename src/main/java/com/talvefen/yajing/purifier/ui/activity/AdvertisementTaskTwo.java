/*
 * Runnable that calls proceedAfterPluginCheck on the held AdvertisementActivity_ when run, so that
 * step can be posted or scheduled.
 */
package com.talvefen.yajing.purifier.ui.activity;

class AdvertisementTaskTwo implements Runnable {
    final AdvertisementActivity_ activity;

    AdvertisementTaskTwo(AdvertisementActivity_ advertisementactivity_) {
        activity = advertisementactivity_;
    }

    @Override
    public void run() {
        activity.proceedAfterPluginCheck();
    }
}
