package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoActivitySecondOptionClickListener implements View.OnClickListener {
    final UserInfoActivity_ activity;
    
    UserInfoActivitySecondOptionClickListener(UserInfoActivity_ activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Same handler as the first option listener, with this view.
     */
    public void onClick(View v) {
        activity.onRightButtonClicked(v);
    }
}
