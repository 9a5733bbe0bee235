package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoActivityBackClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;
    
    UserInfoActivityBackClickListener(UserInfoActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Forwards any click to onLeftButtonClicked; the clicked view is not passed on.
     */
    public void onClick(View v) {
        activity.onLeftButtonClicked();
    }
}
