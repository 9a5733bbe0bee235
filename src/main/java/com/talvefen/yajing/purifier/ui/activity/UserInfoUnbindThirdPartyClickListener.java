/*
 * Confirms unbinding from the user info dialog: asks yunwaAgent to unbind third party "2", then
 * closes unbindWeiCatDialog.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

class UserInfoUnbindThirdPartyClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    
    UserInfoUnbindThirdPartyClickListener(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.yunwaAgent.unbindThirdParty("2");
        activity.unbindWeiCatDialog.dismiss();
    }
}
