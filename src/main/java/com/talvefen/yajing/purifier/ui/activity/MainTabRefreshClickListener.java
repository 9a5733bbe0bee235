/*
 * Forwards each click and its view to onRightButtonClicked on the stored MainTabActivity_.
 * MainTabSearchClickListener makes the same call, so only the view differs.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class MainTabRefreshClickListener implements View.OnClickListener {
        final MainTabActivity_ activity;

        MainTabRefreshClickListener(MainTabActivity_ activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View view) {
            activity.onRightButtonClicked(view);
        }
    }
