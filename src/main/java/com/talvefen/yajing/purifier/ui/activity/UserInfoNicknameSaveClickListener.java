/*
 * Save handler for the nickname edit popup: it checks the typed nickname, then stores it on the
 * activity and asks userAgent to change the basic info.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.talvefen.sdk.api.v2.bean.User;
import com.talvefen.yajing.purifier.R;

class UserInfoNicknameSaveClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    final EditText nicknameInput;
    final PopupWindow popupWindow;
    
    UserInfoNicknameSaveClickListener(UserInfoActivity activity, EditText nicknameInput, PopupWindow popupWindow) {
        super();
        this.activity = activity;
        this.nicknameInput = nicknameInput;
        this.popupWindow = popupWindow;
    }
    
    public void onClick(View v) {
        // Empty text keeps the popup open and shows the null error toast.
        if (!TextUtils.isEmpty(nicknameInput.getText().toString())) {
            // Length counts UTF-16 chars and must be 1 to 14 inclusive; for example, 15 characters
            // give the length error toast. The lower bound always holds after the empty check.
            if (nicknameInput.getText().toString().length() >= 1 && nicknameInput.getText().toString().length() <= 14) {
                activity.showLoadingMessage(activity.getString(R.string.app_loading));
                User user = activity.userInfoCache.getUserInfo();
                activity.pendingNickname = nicknameInput.getText().toString();
                // Sends an empty first argument, the cached mobile number and the new nickname.
                activity.userAgent.changeBasicInfo("", user.getUser_mobile(), nicknameInput.getText().toString());
            } else {
                activity.showToast(activity.getString(R.string.user_input_nickname_length_error));
            }
            // Reached for valid and too-long input alike, so an over-long entry also closes the
            // popup after its toast.
            popupWindow.dismiss();
        } else {
            activity.showToast(activity.getString(R.string.user_input_nickname_null_error));
        }
    }
}
