package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards to onLeftButtonClicked and drops the view; no per-button data is passed.
 */
class ScanWifiApListSecondClickListener implements View.OnClickListener {
    final ScanWifiAPListActiivty_ activity;
    
    ScanWifiApListSecondClickListener(ScanWifiAPListActiivty_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onLeftButtonClicked();
    }
}
