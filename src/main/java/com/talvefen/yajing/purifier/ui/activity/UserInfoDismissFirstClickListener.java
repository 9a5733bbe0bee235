/*
 * Click handler on the user info screen that only closes the activity's unbindWeiCatDialog and
 * takes no other action.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoDismissFirstClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    
    UserInfoDismissFirstClickListener(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.unbindWeiCatDialog.dismiss();
    }
}
