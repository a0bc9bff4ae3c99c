/*
 * Opens a system picker for images and/or videos and reads back the URIs it returns. launch tries
 * a chain of intents and stops at the first one that starts. On API 30 and above it tries the
 * platform photo picker, then the Play services picker. It then tries ACTION_OPEN_DOCUMENT, then
 * ACTION_GET_CONTENT, and shows a toast if none starts. Every public picker passes either an
 * Activity or a Fragment with the other null, and the result arrives in that caller's
 * onActivityResult under requestCode. obtainResult turns the returned Intent into a de-duplicated
 * URI list and takes a persistable read grant where one is offered.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.blankj.utilcode.util.ToastUtils;
import com.torletor.lib_base.exter.ui.BaseActivity;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class SystemMediaPicker {

    private static final String TAG = "SystemMediaPicker";

    private static final String ACTION_PICK_IMAGES = "android.provider.action.PICK_IMAGES";
    private static final String EXTRA_PICK_IMAGES_MAX = "android.provider.extra.PICK_IMAGES_MAX";
    private static final String ACTION_GMS_PICK_IMAGES = "com.google.android.gms.provider.action.PICK_IMAGES";
    private static final String EXTRA_GMS_PICK_IMAGES_MAX = "com.google.android.gms.provider.extra.PICK_IMAGES_MAX";

    private SystemMediaPicker() {
    }

    private static void applyMimeTypes(Intent intent, String[] mimeTypes, boolean allowMultipleMime) {
        if (isImageOnly(mimeTypes)) {
            intent.setType("image/*");
        } else if (isVideoOnly(mimeTypes)) {
            intent.setType("video/*");
        } else if (mimeTypes.length == 1) {
            intent.setType(mimeTypes[0]);
        } else if (allowMultipleMime) {
            intent.setType("*/*");
            intent.putExtra(Intent.EXTRA_MIME_TYPES, mimeTypes);
        }
    }

    /**
     * The max-count extra is added only when more than one item is requested and the clamped value
     * is still above 1. Otherwise the picker stays in single-select mode.
     */
    private static Intent buildPhotoPickerIntent(String action,
                                                 String maxExtraKey,
                                                 String[] mimeTypes,
                                                 int maxCount) {
        Intent intent = new Intent(action);
        applyMimeTypes(intent, mimeTypes, false);
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        if (maxCount > 1) {
            int safeMax = clampPickImagesMax(maxCount);
            if (safeMax > 1) {
                intent.putExtra(maxExtraKey, safeMax);
            }
        }
        return intent;
    }

    /**
     * Checks queryIntentActivities with MATCH_DEFAULT_ONLY first and resolveActivity second. A
     * null PackageManager or any exception counts as not handled.
     */
    private static boolean canHandle(PackageManager pm, Intent intent) {
        if (pm == null) return false;
        try {
            List<ResolveInfo> list =
                    pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
            if (list != null && !list.isEmpty()) return true;
            return intent.resolveActivity(pm) != null;
        } catch (Throwable ignore) {
            return false;
        }
    }

    /**
     * 系统原生图集 EXTRA_PICK_IMAGES_MAX 上限在 API 33+ 可通过 MediaStore#getPickImagesMaxLimit 拿到。
     * 33 以下没有该接口，返回原始值。
     */
    private static int clampPickImagesMax(int requested) {
        // A requested 200 against a system limit of 100 yields 100. A limit of 1 or less, or an
        // exception, keeps the requested value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            try {
                int limit = MediaStore.getPickImagesMaxLimit();
                if (limit > 1) {
                    return Math.min(requested, limit);
                }
            } catch (Throwable ignore) {
            }
        }
        return requested;
    }

    /**
     * The Activity takes precedence. A Fragment contributes only while it has a context, so a
     * detached fragment yields null.
     */
    private static PackageManager getPackageManager(Activity activity, Fragment fragment) {
        if (activity != null) return activity.getPackageManager();
        if (fragment != null && fragment.getContext() != null) return fragment.getContext().getPackageManager();
        return null;
    }

    private static boolean isImageOnly(String[] mimeTypes) {
        return mimeTypes.length == 1 && "image/*".equals(mimeTypes[0]);
    }

    private static boolean isVideoOnly(String[] mimeTypes) {
        return mimeTypes.length == 1 && "video/*".equals(mimeTypes[0]);
    }

    private static void launch(Activity activity,
                               Fragment fragment,
                               int requestCode,
                               String[] mimeTypes,
                               int maxCount) {

        // A maxCount of 0 or below is treated as 1, meaning single selection in every branch
        // below.
        final int safeMax = Math.max(1, maxCount);
        PackageManager pm = getPackageManager(activity, fragment);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Intent pickImages = buildPhotoPickerIntent(ACTION_PICK_IMAGES, EXTRA_PICK_IMAGES_MAX, mimeTypes, safeMax);
            // Each photo-picker intent is started only if something resolves it. If starting
            // fails, the next fallback is tried.
            if (canHandle(pm, pickImages) && tryStartForResult(activity, fragment, pickImages, requestCode)) return;

            Intent gmsPick = buildPhotoPickerIntent(ACTION_GMS_PICK_IMAGES, EXTRA_GMS_PICK_IMAGES_MAX, mimeTypes, safeMax);
            if (canHandle(pm, gmsPick) && tryStartForResult(activity, fragment, gmsPick, requestCode)) return;
        }

        Intent openDocument = new Intent(Intent.ACTION_OPEN_DOCUMENT);
        openDocument.addCategory(Intent.CATEGORY_OPENABLE);
        // The persistable flag asks the document provider for a grant that obtainResult can later
        // keep across restarts.
        openDocument.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_PERSISTABLE_URI_PERMISSION);
        applyMimeTypes(openDocument, mimeTypes, true);
        if (safeMax > 1) {
            openDocument.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }

        boolean started = false;
        // With no PackageManager the start is still attempted, since resolution cannot be checked.
        if (pm == null || canHandle(pm, openDocument)) {
            started = tryStartForResult(activity, fragment, openDocument, requestCode);
        }
        // 未能启动时再试一次
        if (!started) {
            // The second attempt skips launch's own resolution check. A fragment caller is still
            // checked inside tryStartForResult.
            started = tryStartForResult(activity, fragment, openDocument, requestCode);
        }
        if (started) return;

        Intent getContent = new Intent(Intent.ACTION_GET_CONTENT);
        getContent.addCategory(Intent.CATEGORY_OPENABLE);
        // Unlike the open-document intent, this one carries no persistable-grant flag.
        getContent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        applyMimeTypes(getContent, mimeTypes, true);
        if (safeMax > 1) {
            getContent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        if (tryStartForResult(activity, fragment, getContent, requestCode)) return;

        ToastUtils.showShort("无法打开手机相册，请稍后重试");
    }

    /**
     * 解析系统返回数据，兼容单选/多选/ClipData。
     */
    public static List<Uri> obtainResult(Activity activity, Intent data) {
        // Never returns null; a null Intent yields an empty list.
        List<Uri> result = new ArrayList<>();
        if (data == null) return result;

        // LinkedHashSet keeps first-seen order and drops repeats. A URI present both in ClipData
        // and in getData appears once.
        Set<Uri> unique = new LinkedHashSet<>();

        if (data.getClipData() != null) {
            for (int i = 0; i < data.getClipData().getItemCount(); i++) {
                Uri uri = data.getClipData().getItemAt(i).getUri();
                if (uri != null) {
                    takePersistableReadPermission(activity, data, uri);
                    unique.add(uri);
                }
            }
        }

        // Single-select results usually arrive here. It is read in addition to ClipData, not
        // instead of it.
        if (data.getData() != null) {
            Uri uri = data.getData();
            takePersistableReadPermission(activity, data, uri);
            unique.add(uri);
        }

        result.addAll(unique);
        return result;
    }

    public static void pickImages(Activity activity, int requestCode, int maxCount) {
        launch(activity, null, requestCode, new String[]{"image/*"}, maxCount);
    }

    public static void pickImages(Fragment fragment, int requestCode, int maxCount) {
        launch(null, fragment, requestCode, new String[]{"image/*"}, maxCount);
    }

    public static void pickImagesAndVideos(Activity activity, int requestCode, int maxCount) {
        launch(activity, null, requestCode, new String[]{"image/*", "video/*"}, maxCount);
    }

    public static void pickImagesAndVideos(Fragment fragment, int requestCode, int maxCount) {
        launch(null, fragment, requestCode, new String[]{"image/*", "video/*"}, maxCount);
    }

    public static void pickVideos(Activity activity, int requestCode, int maxCount) {
        launch(activity, null, requestCode, new String[]{"video/*"}, maxCount);
    }

    public static void pickMedia(Activity activity,
                                 int requestCode,
                                 boolean includeImages,
                                 boolean includeVideos,
                                 int maxCount) {

        java.util.ArrayList<String> mimeTypes = new java.util.ArrayList<>();
        if (includeImages) mimeTypes.add("image/*");
        if (includeVideos) mimeTypes.add("video/*");
        if (mimeTypes.isEmpty()) mimeTypes.add("*/*");

        launch(activity, null, requestCode, mimeTypes.toArray(new String[0]), maxCount);
    }

    /**
     * Runs only with an Activity and only when the result Intent carries the read-grant flag. A
     * SecurityException from a provider without persistable grants is swallowed, so the URI is
     * still returned.
     */
    private static void takePersistableReadPermission(Activity activity, Intent data, Uri uri) {
        if (activity == null) return;
        if ((data.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) == 0) return;
        try {
            activity.getContentResolver().takePersistableUriPermission(uri, Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } catch (Throwable ignore) {
        }
    }

    /**
     * Returns false instead of throwing so launch can fall through to the next intent. A fragment
     * must be added and, when its PackageManager is known, must resolve the intent. An activity
     * that is finishing is refused, and any exception is logged and counted as a failure.
     */
    private static boolean tryStartForResult(final Activity activity,
                                             final Fragment fragment,
                                             final Intent intent,
                                             final int requestCode) {
        try {
            if (fragment != null) {
                if (!fragment.isAdded()) return false;
                PackageManager pm = getPackageManager(null, fragment);
                if (pm != null && !canHandle(pm, intent)) return false;
                fragment.startActivityForResult(intent, requestCode);
                return true;
            }
            if (activity == null || activity.isFinishing()) return false;
            if (activity instanceof BaseActivity) {
                ((BaseActivity) activity).startActivityForResultUnsafe(intent, requestCode);
            } else {
                activity.startActivityForResult(intent, requestCode);
            }
            return true;
        } catch (Throwable t) {
            Log.w(TAG, "tryStartForResult fallback for action=" + intent.getAction() + ": " + t.getMessage());
            return false;
        }
    }
}
