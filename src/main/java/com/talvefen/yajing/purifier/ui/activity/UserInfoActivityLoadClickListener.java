/*
 * Click handler on the user info screen that ignores the clicked view and calls the activity's
 * saveNickname on every click.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoActivityLoadClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;
    
    UserInfoActivityLoadClickListener(UserInfoActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.saveNickname();
    }
}
