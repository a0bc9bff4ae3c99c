/*
 * Opens the device vendor's app store on this app's detail page so the user can update from the
 * store. shouldUseStoreUpdate combines a server flag with a brand check. tryStartStoreUpdate
 * repeats the brand check and requires the store package at or above a minimum version code. It
 * then tries the store's own URI scheme and falls back to a generic market URI. Every failure
 * returns false instead of throwing, so callers can use another update route.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

import com.torletor.lib_http.bean.AppInfoBean;

import unnamed.Logger;

/**
 * vivo 应用商店更新辅助类
 * 用于在 vivo 设备上启动商店检查更新
 */
public final class VivoStoreUpdateHelper {

    /**
     * Set as the target package on both intents, so even the generic market URI opens only in this
     * store.
     */
    private static final String VIVO_APP_STORE_PACKAGE = "com.bbk.appstore";
    private static final String TAG = "VivoStoreUpdateHelper";
    /**
     * Minimum store versionCode accepted by isAppStoreSupported: 3099 is rejected and 3100 passes.
     */
    private static final int MIN_SUPPORTED_APP_STORE_VERSION = 3100;

    private VivoStoreUpdateHelper() {
    }

    /**
     * A context that is not an Activity gets FLAG_ACTIVITY_NEW_TASK, because starting an activity
     * from it without a task fails; CLEAR_TOP is added in every case.
     */
    private static Intent buildStoreIntent(Context context, String uriString) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uriString));
        intent.setPackage(VIVO_APP_STORE_PACKAGE);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return intent;
    }

    private static boolean isAppStoreSupported(Context context) {
        try {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                return false;
            }
            PackageInfo packageInfo = packageManager.getPackageInfo(VIVO_APP_STORE_PACKAGE, 0);
            // getLongVersionCode exists only from API 28; older releases read the int field.
            long versionCode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.P
                    ? packageInfo.getLongVersionCode()
                    : packageInfo.versionCode;
            boolean supported = versionCode >= MIN_SUPPORTED_APP_STORE_VERSION;
            if (!supported) {
                Logger.warn(TAG, "vivo app store version unsupported: " + versionCode);
            }
            return supported;
        } catch (Exception ignored) {
            Logger.warn(TAG, "vivo app store unavailable: " + ignored.getMessage());
            return false;
        }
    }

    /**
     * True if the trimmed, lower-cased brand or manufacturer contains either keyword, so letter
     * case does not matter; null or empty values become "" and match nothing.
     */
    private static boolean isVivoDevice() {
        String brand = safeLower(Build.BRAND);
        String manufacturer = safeLower(Build.MANUFACTURER);
        return brand.contains("vivo")
                || brand.contains("iqoo")
                || manufacturer.contains("vivo")
                || manufacturer.contains("iqoo");
    }

    private static String safeLower(String value) {
        return TextUtils.isEmpty(value) ? "" : value.trim().toLowerCase();
    }

    /**
     * 是否应该使用商店更新（基于版本信息）
     * 仅当版本信息明确允许时，才走 vivo 商店更新链路。
     * @param versionInfo 版本信息
     * @return true 表示应该使用商店更新
     */
    public static boolean shouldUseStoreUpdate(AppInfoBean.versionBean versionInfo) {
        // Checks only the flag value 1 and the brand. Store presence and version are checked later
        // in tryStartStoreUpdate, so true here does not guarantee the store opens.
        return versionInfo != null
                && versionInfo.getVivoStoreUpdateEnabled() == 1
                && isVivoDevice();
    }

    private static boolean startIntent(Context context, Intent intent) {
        try {
            PackageManager packageManager = context.getPackageManager();
            // When no activity resolves, this returns false up front instead of letting
            // startActivity throw ActivityNotFoundException; any other exception is logged and
            // also yields false.
            if (packageManager == null || intent.resolveActivity(packageManager) == null) {
                return false;
            }
            context.startActivity(intent);
            return true;
        } catch (Exception e) {
            Logger.warn(TAG, "start vivo store update failed: " + e.getMessage());
            return false;
        }
    }

    /**
     * 尝试打开 vivo 应用商店进行更新
     * @param context 上下文
     * @return true 表示成功打开商店，false 表示不支持或打开失败
     */
    public static boolean tryStartStoreUpdate(Context context) {
        if (context == null || !isVivoDevice() || !isAppStoreSupported(context)) {
            return false;
        }

        // 使用 vivo 应用商店的更新协议
        String updateUri = "vivomarket://details?id=" + context.getPackageName()
                + "&th_name=self_update&th_update_delay=1";
        Intent intent = buildStoreIntent(context, updateUri);

        if (startIntent(context, intent)) {
            return true;
        }

        // Tried only after the store-specific URI failed to resolve or start.
        Intent fallbackIntent = buildStoreIntent(context, "market://details?id=" + context.getPackageName());
        return startIntent(context, fallbackIntent);
    }
}
