/*
 * Cancel handler for the nickname edit popup: closing the popup is all it does, so the typed text
 * is never sent.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;
import android.widget.PopupWindow;

class UserInfoNicknameCancelClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final PopupWindow popupWindow;
    
    UserInfoNicknameCancelClickListener(UserInfoActivity activity, PopupWindow popupWindow) {
        super();
        this.activity = activity;
        this.popupWindow = popupWindow;
    }
    
    public void onClick(View v) {
        popupWindow.dismiss();
    }
}
