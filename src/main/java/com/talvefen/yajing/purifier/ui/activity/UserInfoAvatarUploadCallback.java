/*
 * Handles the outcome of an avatar upload on the user info screen. Both paths dismiss the loading
 * indicator and show a result toast; success also refreshes cached user info and shows the cropped
 * local image instead of the remote avatar view, while failure shows the remote avatar view again.
 */
package com.talvefen.yajing.purifier.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;

import com.talvefen.sdk.interfaces.UploadImageCallback;
import com.talvefen.yajing.purifier.R;

import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

class UserInfoAvatarUploadCallback implements UploadImageCallback {
    final UserInfoActivity activity;
    
    UserInfoAvatarUploadCallback(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void onSuccess() {
        activity.dismissLoading();
        activity.showToast(R.string.user_upload_avatar_ok);
        activity.userInfoCache.refreshCache();
        activity.showUserInfo();
        try {
            Bitmap bitmap;
            // Decodes the cropped file from disk; try-with-resources closes the stream even if
            // decoding throws.
            try (FileInputStream fis = new FileInputStream(activity.cropFile)) {
                bitmap = BitmapFactory.decodeStream(fis);
            }
            activity.localAvatarView.setImageBitmap(bitmap);
            activity.localAvatarView.setVisibility(View.VISIBLE);
            activity.avatarView.setVisibility(View.GONE);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    
    public void onFail(String message) {
        activity.dismissLoading();
        activity.showToast(R.string.user_upload_avatar_fail);
        activity.localAvatarView.setVisibility(View.GONE);
        activity.avatarView.setVisibility(View.VISIBLE);
    }
}
