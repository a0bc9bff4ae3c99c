/*
 * Stand-in for the call kit's PermissionRequest (Tencent TUICallKit, not served): asks for the
 * microphone (type 1) and camera (type 2) permissions through the activity's result registry and
 * reports the outcome to the callback.
 */
package com.tencent.qcloud.tuikit.tuicallkit.utils;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import androidx.activity.ComponentActivity;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public class PermissionRequest {
    public static final int TYPE_MICROPHONE = 1;
    public static final int TYPE_CAMERA = 2;
    private static final AtomicInteger SEQ = new AtomicInteger();

    public abstract static class PermissionCallback extends com.tencent.qcloud.tuicore.permission.PermissionCallback {
    }

    public static void requestPermission(Activity activity, int type, com.tencent.qcloud.tuicore.permission.PermissionCallback callback) {
        request(activity, new int[]{type}, callback);
    }

    public static void requestPermission(Activity activity, int type, int type2, com.tencent.qcloud.tuicore.permission.PermissionCallback callback) {
        request(activity, new int[]{type, type2}, callback);
    }

    private static void request(Activity activity, int[] types, com.tencent.qcloud.tuicore.permission.PermissionCallback callback) {
        List<String> missing = new ArrayList<>();
        for (int type : types) {
            String permission = type == TYPE_CAMERA ? Manifest.permission.CAMERA : Manifest.permission.RECORD_AUDIO;
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        if (missing.isEmpty()) {
            callback.onGranted();
            return;
        }
        if (!(activity instanceof ComponentActivity)) {
            callback.onDenied();
            return;
        }
        final ActivityResultLauncher<String[]>[] holder = new ActivityResultLauncher[1];
        holder[0] = ((ComponentActivity) activity).getActivityResultRegistry().register(
                "call_permission_" + SEQ.incrementAndGet(),
                new ActivityResultContracts.RequestMultiplePermissions(),
                (Map<String, Boolean> result) -> {
                    holder[0].unregister();
                    for (Boolean granted : result.values()) {
                        if (!Boolean.TRUE.equals(granted)) {
                            callback.onDenied();
                            return;
                        }
                    }
                    if (result.isEmpty()) callback.onDenied();
                    else callback.onGranted();
                });
        holder[0].launch(missing.toArray(new String[0]));
    }
}
