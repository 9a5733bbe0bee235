/*
 * Click handler on the user info screen that only dismisses the activity's logoutDialog, leaving
 * the login state untouched.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoDismissSecondClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    
    UserInfoDismissSecondClickListener(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.logoutDialog.dismiss();
    }
}
