/*
 * Keeps the register-choose tab bar's enabled label in step with the selected tab, and records
 * both the previous and the newly selected tab index on the activity.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

class RegisterChooseTabChangeListener implements android.widget.TabHost.OnTabChangeListener {
    final RegisterChooseActivity activity;
    
    RegisterChooseTabChangeListener(RegisterChooseActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onTabChanged(String tag) {
        // The tab tag must be a decimal index string such as "2"; any other tag makes
        // Integer.valueOf throw NumberFormatException.
        int current = Integer.valueOf(tag);
        View tabView = activity.tabHost.getTabWidget().getChildAt(current);
        TextView text = (TextView) tabView.findViewById(com.talvefen.yajing.purifier.R.id.radio_btn);
        text.setEnabled(true);
        // The label stored by the last change is turned off before the new one replaces it in
        // firstTabTextView.
        activity.firstTabTextView.setEnabled(false);
        activity.firstTabTextView = text;
        // keep the previously selected tab index before storing the new one
        activity.currentTab = activity.defaultTab;
        activity.defaultTab = current;
    }
}
