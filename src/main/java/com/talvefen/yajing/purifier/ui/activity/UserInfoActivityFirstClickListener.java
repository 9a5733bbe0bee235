/*
 * Sends the clicked view to the user info activity's onViewClicked, which the second and third
 * listeners also call.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoActivityFirstClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;
    
    UserInfoActivityFirstClickListener(UserInfoActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.onViewClicked(v);
    }
}
