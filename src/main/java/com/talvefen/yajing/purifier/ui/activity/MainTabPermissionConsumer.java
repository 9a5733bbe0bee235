/*
 * Receives a permission result from an RxJava stream. When the permission is granted, it opens
 * CategoryActivity_ with setDeviceTry(false). Denied and any other outcome show the same
 * tip_permission_cammer toast.
 */
package com.talvefen.yajing.purifier.ui.activity;

import com.permission.request.PermissionResult;
import com.talvefen.yajing.purifier.R;

import io.reactivex.functions.Consumer;

class MainTabPermissionConsumer implements Consumer {
    final MainTabActivity activity;

    MainTabPermissionConsumer(MainTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(Object result) throws Exception {
        // The emitted item must be a PermissionResult; anything else fails this cast with a
        // ClassCastException.
        this.handlePermissionResult((PermissionResult) result);
    }

    public void handlePermissionResult(PermissionResult permissionResult) throws Exception {
        if (permissionResult.granted) {
            CategoryActivity_.intent(activity).setDeviceTry(false).start();
        } else if (permissionResult.denied) {
            activity.showToast(activity.getString(R.string.tip_permission_cammer));
        } else {
            activity.showToast(activity.getString(R.string.tip_permission_cammer));
        }
    }
}
