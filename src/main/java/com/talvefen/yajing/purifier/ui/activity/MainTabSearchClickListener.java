/*
 * Behaves exactly like MainTabRefreshClickListener: each click and its view go to
 * MainTabActivity_.onRightButtonClicked, with no search logic in this class.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MainTabSearchClickListener implements View.OnClickListener {
        final MainTabActivity_ activity;

        MainTabSearchClickListener(MainTabActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
