/*
 * Finishes a multi-image pick that TUIPicImgUtils starts, and is registered with the owner's
 * lifecycle manager only after the picker has been launched. When onActivityResult arrives with
 * request code 8888, it unregisters itself. It then reads the chosen URIs with the same picker,
 * Matisse or SystemMediaPicker, that was launched, and passes the list to onComplete. notifyCancel
 * decides whether a cancellation or a parse failure reaches the caller as an empty list, or is
 * instead dropped or rethrown.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.torletor.lib_common.commonui.utils.SystemMediaPicker;
import com.torletor.lib_common.commonui.utils.cosutils.picture.Matisse;

import java.util.Collections;
import java.util.List;

import unnamed.FragmentLifecycleManager;
import unnamed.LifecycleManagerOwner;

class ImagePickResultCallback extends FragmentLifecycleManager.ResultCallback {
    final LifecycleManagerOwner holder;
    final boolean useCustomPicker;
    final FragmentActivity activity;
    /**
     * When true, cancellation, missing data, parse exceptions and a null list all become an empty
     * list for onComplete. When false, a cancellation calls nothing and a parse exception is
     * rethrown.
     */
    final boolean notifyCancel;
    final Consumer<List<Uri>> onComplete;
    public ImagePickResultCallback(LifecycleManagerOwner holder, boolean useCustomPicker, FragmentActivity activity, boolean notifyCancel,
        Consumer<List<Uri>> onComplete) {
        this.holder = holder;
        this.useCustomPicker = useCustomPicker;
        this.activity = activity;
        this.notifyCancel = notifyCancel;
        this.onComplete = onComplete;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 图片选择请求码
        if (requestCode != 8888) {
            return;
        }
        // Removes itself on the first matching result, whatever the outcome, so a cancelled pick
        // does not leave the callback registered.
        holder.getLifecycleManager().removeResultCallback(this);
        if (resultCode != Activity.RESULT_OK || data == null) {
            if (notifyCancel) {
                onComplete.accept(Collections.emptyList());
            }
            return;
        }
        List<Uri> uris;
        try {
            if (useCustomPicker) {
                uris = Matisse.obtainResult(data);
            } else {
                uris = SystemMediaPicker.obtainResult(activity, data);
            }
        } catch (RuntimeException e) {
            if (notifyCancel) {
                uris = Collections.emptyList();
            } else {
                throw e;
            }
        }
        // With notifyCancel false, a null list from the picker reaches onComplete unchanged.
        if (notifyCancel && uris == null) {
            uris = Collections.emptyList();
        }
        onComplete.accept(uris);
    }


}
