/*
 * Click handler for the advertisement screen that ignores the clicked view and hands every click
 * to the activity's onAdClicked.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AdvertisementSkipClickListener implements View.OnClickListener {
    final AdvertisementActivity_ activity;

    AdvertisementSkipClickListener(AdvertisementActivity_ activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.onAdClicked();
    }
}
