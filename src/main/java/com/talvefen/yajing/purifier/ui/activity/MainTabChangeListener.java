/*
 * On each tab switch, this refreshes push messages and updates MainTabActivity's header title, the
 * visible controls, the highlighted tab text and the remembered tab indices. It shows the login
 * dialog when tab 1 is chosen while the user is logged out.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.TabHost;
import android.widget.TextView;

import com.talvefen.yajing.purifier.R;

/**
 * 主界面 TabChange的监听
 */
class MainTabChangeListener implements TabHost.OnTabChangeListener {
        final MainTabActivity activity;

        MainTabChangeListener(MainTabActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onTabChanged(String tabId) {
            // Tab ids are parsed as indices, so they must be numeric and valid both for titles and
            // for the tab widget's children.
            int current = Integer.valueOf(tabId);
            activity.refreshPushMessages();
            activity.pendingTab = current;

            activity.messageLayout.setVisibility( current == 0 ? View.VISIBLE : View.GONE);
            activity.rightButton.setVisibility(current == 1 ?View.VISIBLE : View.GONE);
            activity.headerTitle.setText(activity.titles[current]);
            TextView childView = (TextView) activity.tabHost.getTabWidget().getChildAt(current).findViewById(R.id.textview);
            childView.setEnabled(true);
            activity.homeTabText.setEnabled(false);
            activity.homeTabText = childView;
            // currentTab gets the previous index and firstTabIndex the new one. For example,
            // moving from tab 2 to tab 1 leaves currentTab 2 and firstTabIndex 1.
            activity.currentTab = activity.firstTabIndex;
            activity.firstTabIndex = current;
            if(current == 1 && !activity.userInfoCache.isLogin()){
                activity.showLoginDialog();
            }
        }
    }
