/*
 * Calls onVersionClicked on the stored MainTabActivity_ for each click and drops the view; no
 * settings handling happens in this class.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MainTabSettingsClickListener implements View.OnClickListener {
        final MainTabActivity_ activity;

        MainTabSettingsClickListener(MainTabActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onVersionClicked();
        }
    }
