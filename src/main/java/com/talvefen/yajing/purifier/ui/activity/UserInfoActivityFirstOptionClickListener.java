/*
 * Holds the user info activity for an option view; the second option listener calls the same
 * onRightButtonClicked with its own view.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoActivityFirstOptionClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;
    
    UserInfoActivityFirstOptionClickListener(UserInfoActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Passes the view on to onRightButtonClicked.
     */
    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
