// Stand-in for the permission library's com.permission.request.PermissionResult (not served by any
// registry): the outcome of one runtime-permission request. rxpermissions2's Permission extends it,
// so one emitted result serves both of the app's permission consumers.
package com.permission.request;

public class PermissionResult {

    public boolean granted;
    public boolean denied;

    public PermissionResult(boolean granted, boolean denied) {
        this.granted = granted;
        this.denied = denied;
    }
}
