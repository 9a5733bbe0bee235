package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Passes the view so onRightButtonClicked can branch on which button fired.
 */
class ScanWifiApListThirdClickListener implements View.OnClickListener {
    final ScanWifiAPListActiivty_ activity;
    
    ScanWifiApListThirdClickListener(ScanWifiAPListActiivty_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
