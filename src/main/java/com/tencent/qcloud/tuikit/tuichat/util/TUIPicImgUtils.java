/*
 * Launches media pickers for the chat screen. Each entry point first requests read permission
 * through PermissionPicUtils. In the grant callback, it asks MediaPermissionCompat whether to use
 * Matisse or SystemMediaPicker and launches that picker with a request code. Only after that does
 * it register a result callback on the lifecycle manager. The callback is built with the same
 * picker choice, so it parses the result that the launched picker returns.
 */
package com.tencent.qcloud.tuikit.tuichat.util;

import android.net.Uri;

import androidx.core.util.Consumer;
import androidx.fragment.app.FragmentActivity;

import com.torletor.lib_base.exter.ui.BaseActivity;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonui.utils.SystemMediaPicker;
import com.torletor.lib_common.commonui.utils.cosutils.picture.Matisse;
import com.torletor.lib_common.commonui.utils.cosutils.picture.MimeType;
import com.torletor.lib_common.commonui.utils.cosutils.picture.imageEngine.impl.GlideEngine;
import com.torletor.lib_common.commonui.utils.permission.MediaPermissionCompat;
import com.torletor.lib_common.commonui.utils.permission.PermissionPicUtils;
import com.tencent.qcloud.tuikit.tuichat.custom.ChatBaseLifecycleActivity;

import java.util.Collections;
import java.util.List;

import unnamed.LifecycleManagerOwner;

/**
 * 聊天页选择图片/视频：先申请相册权限，再打开自定义选择器或系统选择器，结果通过生命周期回调返回。
 */
public class TUIPicImgUtils {

    /**
     * ImagePickResultCallback checks for the literal 8888. Changing this constant alone would make
     * that callback ignore every result.
     */
    private static final int REQUEST_CODE_CHOOSE = 8888;
    /**
     * MediaPickResultCallback checks for the literal 8889, so the two values must change together.
     */
    private static final int REQUEST_CODE_MEDIA = 8889;
    /**
     * 50 × 1024 × 1024 = 52,428,800 bytes. It is applied only on the Matisse branch of
     * pickMediaChat, and the system picker call gets no size limit here.
     */
    private static final long MAX_CHAT_VIDEO_SIZE = 50L * 1024L * 1024L;

    /**
     * Silent variant: a denial calls nothing, and exceptions from launching or parsing the picker
     * propagate.
     */
    public static void pickImagesChatImg(ChatBaseLifecycleActivity activity, int maxSelectable, Consumer<List<Uri>> onComplete) {
        pickImagesChatImgInternal(activity, activity, maxSelectable, onComplete, false);
    }

    /**
     * Reporting variant: a denial, a launch failure, a cancellation and a parse failure each reach
     * onComplete as an empty list.
     */
    public static void pickImagesChatImg(BaseActivity activity, int maxSelectable, Consumer<List<Uri>> onComplete) {
        pickImagesChatImgInternal(activity, activity, maxSelectable, onComplete, true);
    }

    /**
     * Both callers pass the same object twice. One reference is used as the FragmentActivity that
     * launches the picker, and the other as the LifecycleManagerOwner that holds the callback.
     */
    private static void pickImagesChatImgInternal(FragmentActivity runtimeActivity,
        LifecycleManagerOwner holder, int maxSelectable, Consumer<List<Uri>> onComplete, boolean notify) {
        PermissionPicUtils.requestAllWithNotice(runtimeActivity, MediaPermissionCompat.readImages(), false,
            "为了使用发送图片功能，我们需要申请【相册权限】帮助您完成图片选择并发送:拒绝授权将无法使用发送图片功能但不影响其他功能", allow -> {
                if (!allow) {
                    if (notify) {
                        onComplete.accept(Collections.emptyList());
                    }
                    return;
                }
                // The choice is made once and handed to the callback, so parsing matches the
                // picker that was actually launched.
                final boolean useCustom = MediaPermissionCompat.shouldUseCustomImagePicker(runtimeActivity);
                try {
                    if (useCustom) {
                        Matisse.from(runtimeActivity)
                            .choose(MimeType.ofImage())
                            .showSingleMediaType(true)
                            .countable(true)
                            .maxSelectable(maxSelectable)
                            .thumbnailScale(0.5f)
                            .imageEngine(new GlideEngine())
                            .theme(R.style.Matisse_Dracula)
                            .forResult(REQUEST_CODE_CHOOSE);
                    } else {
                        SystemMediaPicker.pickImages(runtimeActivity, REQUEST_CODE_CHOOSE, maxSelectable);
                    }
                } catch (RuntimeException e) {
                    // After a launch failure no callback is registered, because this branch
                    // returns, or rethrows, before reaching the registration below.
                    if (notify) {
                        onComplete.accept(Collections.emptyList());
                    } else {
                        throw e;
                    }
                    return;
                }
                ImagePickResultCallback cb =
                    new ImagePickResultCallback(holder, useCustom, runtimeActivity, notify, onComplete);
                holder.getLifecycleManager().addResultCallback(cb);
            });
    }

    /**
     * Lets the user pick exactly one image or video. onSelected receives a single URI, and is not
     * called on denial or cancellation, or when no URI can be read.
     */
    public static void pickMediaChat(ChatBaseLifecycleActivity activity, Consumer<Uri> onSelected) {
        PermissionPicUtils.requestAllWithNotice(activity, MediaPermissionCompat.readImagesAndVideos(), false,
            "为了使用发送图片/视频功能，我们需要申请【相册权限】帮助您完成选择并发送:拒绝授权将无法使用发送图片/视频功能但不影响其他功能", allow -> {
                if (!allow) {
                    return;
                }
                // Uses a separate mixed-media check rather than the image-only check that
                // pickImagesChatImgInternal uses.
                final boolean useCustom = MediaPermissionCompat.shouldUseCustomMixedMediaPicker(activity);
                if (useCustom) {
                    // maxSelectable(1) matches the callback, which keeps only the first parsed
                    // URI.
                    Matisse.from(activity)
                        .choose(MimeType.ofAll(), false)
                        .showSingleMediaType(false)
                        .countable(false)
                        .maxSelectable(1)
                        .maxVideoSizeBytes(MAX_CHAT_VIDEO_SIZE)
                        .thumbnailScale(0.5f)
                        .imageEngine(new GlideEngine())
                        .theme(R.style.Matisse_Dracula)
                        .forResult(REQUEST_CODE_MEDIA);
                } else {
                    SystemMediaPicker.pickImagesAndVideos(activity, REQUEST_CODE_MEDIA, 1);
                }
                MediaPickResultCallback cb =
                    new MediaPickResultCallback(activity, useCustom, onSelected);
                activity.getLifecycleManager().addResultCallback(cb);
            });
    }

}
