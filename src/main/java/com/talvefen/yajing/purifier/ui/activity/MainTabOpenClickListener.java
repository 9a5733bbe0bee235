/*
 * Calls onMessageClick on the stored MainTabActivity_ for every click; the clicked view is
 * dropped, so the target gets no view to inspect.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MainTabOpenClickListener implements View.OnClickListener {
        final MainTabActivity_ activity;

        MainTabOpenClickListener(MainTabActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onMessageClick();
        }
    }
