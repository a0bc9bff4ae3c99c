/*
 * A singleton whose permissionWR calls the callback's onCommonRes right away, without requesting
 * or checking any permission.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.Activity;

public final class CdxPermissionUtils {
    public static final CdxPermissionUtils INSTANCE = new CdxPermissionUtils();

    private CdxPermissionUtils() {

    }

    public final void permissionWR(Activity activity, CommonDefCallback callback) {
        callback.onCommonRes();
    }

}
