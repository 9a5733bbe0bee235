// Small replacement for com.tbruyelle.rxpermissions2.Permission (RxPermissions 0.9.x, not served by
// any registry): one permission's result. `granted` is the field inherited from PermissionResult;
// `denied` is !granted.
package com.tbruyelle.rxpermissions2;

import com.permission.request.PermissionResult;

public class Permission extends PermissionResult {

    public final String name;
    public final boolean shouldShowRequestPermissionRationale;

    public Permission(String name, boolean granted, boolean shouldShowRequestPermissionRationale) {
        super(granted, !granted);
        this.name = name;
        this.shouldShowRequestPermissionRationale = shouldShowRequestPermissionRationale;
    }
}
