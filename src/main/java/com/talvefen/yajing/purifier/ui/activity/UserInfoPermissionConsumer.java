/*
 * RxJava consumer for a permission result on the user info screen. accept casts each item to an
 * RxPermissions Permission and passes it to onPermissionResult.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.yajing.purifier.R;

import io.reactivex.functions.Consumer;

class UserInfoPermissionConsumer implements Consumer {
    final UserInfoActivity activity;
    
    UserInfoPermissionConsumer(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    /**
     * Consumer is used as a raw type, so any item that is not a Permission throws
     * ClassCastException here.
     */
    public void accept(Object t) throws Exception {
        onPermissionResult((com.tbruyelle.rxpermissions2.Permission) t);
    }
    
    /**
     * Only a granted permission opens the avatar picker; otherwise the same camera permission tip
     * is shown, whatever shouldShowRequestPermissionRationale holds.
     */
    public void onPermissionResult(com.tbruyelle.rxpermissions2.Permission permission) throws Exception {
        if (permission.granted) 
            activity.showAvatarPicker();
        else if (permission.shouldShowRequestPermissionRationale)
            activity.showToast(activity.getString(R.string.tip_permission_cammer));
        else
            activity.showToast(activity.getString(R.string.tip_permission_cammer));
    }
}
