package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

/**
 * Shares onRightButtonClicked with the third listener; the view picks the branch.
 */
class ScanWifiApListFourthClickListener implements View.OnClickListener {
    final ScanWifiAPListActiivty_ activity;
    
    ScanWifiApListFourthClickListener(ScanWifiAPListActiivty_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
