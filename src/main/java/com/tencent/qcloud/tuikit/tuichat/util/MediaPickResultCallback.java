/*
 * Finishes a single image-or-video pick that TUIPicImgUtils.pickMediaChat starts. On the result
 * with request code 8889, it unregisters itself from the activity's lifecycle manager. It then
 * takes the first URI parsed by the picker that was launched and calls onComplete with it. A
 * cancelled result or one without data produces no call.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;

import com.torletor.lib_common.commonui.utils.SystemMediaPicker;
import com.torletor.lib_common.commonui.utils.cosutils.picture.Matisse;
import com.tencent.qcloud.tuikit.tuichat.custom.ChatBaseLifecycleActivity;

import java.util.List;

import unnamed.FragmentLifecycleManager;

class MediaPickResultCallback extends FragmentLifecycleManager.ResultCallback {
    final ChatBaseLifecycleActivity activity;
    final boolean useCustomPicker;
    final Consumer<Uri> onComplete;

    public MediaPickResultCallback(ChatBaseLifecycleActivity activity, boolean useCustomPicker,
        Consumer<Uri> onComplete) {
        this.activity = activity;
        this.useCustomPicker = useCustomPicker;
        this.onComplete = onComplete;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片/视频选择请求码
        if (requestCode != 8889) {
            return;
        }
        activity.getLifecycleManager().removeResultCallback(this);
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        Uri uri = null;
        // A parse exception, a null list and an empty list all leave uri null here, so the
        // fallback below still runs.
        try {
            List<Uri> uris;
            if (useCustomPicker) {
                uris = Matisse.obtainResult(data);
            } else {
                uris = SystemMediaPicker.obtainResult(activity, data);
            }
            if (uris != null && !uris.isEmpty()) {
                uri = uris.get(0);
            }
        } catch (Throwable ignored) {
        }
        // Falls back to the intent's own data URI. If that is null too, onComplete is never
        // called.
        if (uri == null) {
            uri = data.getData();
        }
        if (uri != null) {
            onComplete.accept(uri);
        }
    }
}
