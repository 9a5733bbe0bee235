/*
 * Handles a choice in the avatar pick dialog: closes the dialog, then starts the camera or the
 * image picker depending on the option id.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.view.View;

import com.talvefen.yajing.purifier.ui.dialog.AvatarPickDialog;

class UserInfoDialogOptionClickListener implements View.OnClickListener {
    final UserInfoActivity activity;
    
    UserInfoDialogOptionClickListener(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onClick(View v) {
        activity.avatarPickDialog.dismiss();
        // Each option view must carry a DialogOption tag, or this cast fails.
        AvatarPickDialog.DialogOption option = (AvatarPickDialog.DialogOption) v.getTag();
        switch (option.id) {
            case 1:
                activity.launchCamera();
                break;
            case 2:
                activity.pickImage();
                break;
            // Any id other than 1 or 2 only closes the dialog.
            default:
                break;
        }
    }
}
