/*
 * Stand-in for TUICore's PermissionCallback (Tencent TUIKit, not served): the result of a
 * permission request.
 */
package com.tencent.qcloud.tuicore.permission;

public abstract class PermissionCallback {
    public abstract void onGranted();

    public void onDenied() {
    }

    public void onDialogRefused() {
        onDenied();
    }
}
