package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Forwards to onVersionClicked and drops the view; no per-button data is passed.
 */
class ScanWifiApListFirstClickListener implements View.OnClickListener {
    final ScanWifiAPListActiivty_ activity;
    
    ScanWifiApListFirstClickListener(ScanWifiAPListActiivty_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onVersionClicked();
    }
}
