/*
 * Click handler for the advertisement screen that ignores which view was clicked and calls
 * proceedAfterPluginCheck on the held activity.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class AdvertisementCloseClickListener implements View.OnClickListener {
    final AdvertisementActivity_ activity;

    AdvertisementCloseClickListener(AdvertisementActivity_ activity) {
        super();
        this.activity = activity;
    }

    public void onClick(View v) {
        activity.proceedAfterPluginCheck();
    }
}
