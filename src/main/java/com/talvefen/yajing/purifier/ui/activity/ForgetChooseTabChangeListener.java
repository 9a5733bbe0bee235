/*
 * Keeps ForgetChooseActivity's highlighted tab and its remembered tab indices in step whenever its
 * TabHost switches tabs.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

class ForgetChooseTabChangeListener implements TabHost.OnTabChangeListener {
    final ForgetChooseActivity activity;

    ForgetChooseTabChangeListener(ForgetChooseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTabChanged(String tabId) {
        // Tab ids must be numeric strings that match tab widget child indices; any other id throws
        // NumberFormatException here.
        int currentTabIndex = Integer.valueOf(tabId);
        TextView currentTabWidget = (TextView) activity.tabHost.getTabWidget().getChildAt(currentTabIndex).findViewById(R.id.radio_btn);
        currentTabWidget.setEnabled(true);
        activity.firstTabView.setEnabled(false);
        activity.firstTabView = currentTabWidget;
        // The old index moves into currentTab before initialTab takes the new one. For example,
        // switching from tab 0 to tab 2 leaves currentTab 0 and initialTab 2.
        activity.currentTab = activity.initialTab;
        activity.initialTab = currentTabIndex;
    }
}
