package com.talvefen.yajing.purifier.ui.activity;

import com.talvefen.yajing.purifier.R;

import io.reactivex.functions.Consumer;

class UserInfoPermissionConsumer implements Consumer {
    final UserInfoActivity activity;
    
    UserInfoPermissionConsumer(UserInfoActivity activity) {
        super();
        this.activity = activity;
    }
    
    public void accept(Object t) throws Exception {
        onPermissionResult((com.b.b.a_2) t);
    }
    
    /**
     * Only a true b opens the avatar picker; otherwise the same camera permission tip is shown,
     * whatever c holds.
     */
    public void onPermissionResult(com.b.b.a_2 permission) throws Exception {
        if (permission.b) 
            activity.showAvatarPicker();
        else if (permission.c)
            activity.showToast(activity.getString(R.string.tip_permission_cammer));
        else
            activity.showToast(activity.getString(R.string.tip_permission_cammer));
    }
}
