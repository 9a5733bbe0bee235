/*
 * Click handler on the user info screen that drops the clicked view and calls the activity's
 * onVersionClicked each time.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoActivityRefreshClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;
    
    UserInfoActivityRefreshClickListener(UserInfoActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onVersionClicked();
    }
}
