/*
 * Item click handler for the Wi-Fi access point list that passes only the tapped row's position to
 * onApItemClick, dropping the parent, view and row id.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.AdapterView;

class ScanWifiApListItemClickListener implements AdapterView.OnItemClickListener {
    final ScanWifiAPListActiivty_ activity;
    
    ScanWifiApListItemClickListener(ScanWifiAPListActiivty_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.onApItemClick(position);
    }
}
