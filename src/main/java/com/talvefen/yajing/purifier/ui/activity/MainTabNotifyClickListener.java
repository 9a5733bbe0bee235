/*
 * Sends each click to onLeftButtonClicked on the stored MainTabActivity_ and discards the view; no
 * notification logic happens in this class.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MainTabNotifyClickListener implements View.OnClickListener {
        final MainTabActivity_ activity;

        MainTabNotifyClickListener(MainTabActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onLeftButtonClicked();
        }
    }
