/*
 * Limits a floating-window permission prompt to once per local calendar day using a timestamp kept
 * in UserSession, checks whether the app may draw overlays, and opens the matching system settings
 * screen. Callers check shouldShowFloatingWindowDialog, show their prompt, then call
 * recordFloatingWindowDialogShown so later checks that day return false.
 * openFloatingWindowSettings falls back to the app details page when the overlay settings screen
 * cannot be started.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.AppOpsManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.torletor.lib_base.exter.ui.BaseActivity;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import unnamed.UserSession;
import kotlin.jvm.internal.Intrinsics;

/**
 * 小窗权限辅助类
 * 提供小窗权限检测和跳转设置页面的方法
 */
public final class FloatingWindowHelper {
    public static final FloatingWindowHelper INSTANCE = new FloatingWindowHelper();

    private FloatingWindowHelper() {
    }

/**
     * 按天判断是否展示弹窗（每天最多展示一次）
     * @return true 如果今天还未展示过
     */
public final boolean shouldShowFloatingWindowDialog() {
        long lastShowTime = UserSession.getFloatingWindowDialogShownTime();
        long today = System.currentTimeMillis();
        
        // 检查是否有有效的时间戳
        if (lastShowTime == 0) {
            // A stored value of 0 means nothing has been recorded yet, so the prompt is allowed.
            return true;
        }

        // 将时间戳转换为日期字符串进行比较（按天比较）
        String lastDate = getDateString(lastShowTime);
        // Dates are compared rather than elapsed time, so a prompt at 23:59 allows another at
        // 00:00 the next day; the default time zone and locale decide which day a timestamp falls
        // on.
        String todayDate = getDateString(today);
        
        // 不是同一天，需要弹出
        return !Intrinsics.areEqual(lastDate, todayDate);
    }
    /**
     * 标记弹窗已经展示（记录当前时间）
     */
public final void recordFloatingWindowDialogShown() {
        UserSession.setFloatingWindowDialogShownTime(System.currentTimeMillis());
    }

    /**
     * 将时间戳转换为日期字符串（yyyy-MM-dd）
     */
    private final String getDateString(long timestamp) {
        // A new SimpleDateFormat per call avoids sharing that non-thread-safe class between
        // callers.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        return sdf.format(new Date(timestamp));
    }

    /**
     * 检查小窗权限
     * @param context 上下文
     * @return true if permission is granted
     */
public final boolean checkFloatPermission(Context context) {
        // Settings.canDrawOverlays 未通过时，用 AppOps 做兜底
        if (Settings.canDrawOverlays(context)) {
            return true;
        }
        // On O and above the AppOps system-alert-window op is read directly; only MODE_ALLOWED
        // counts, so MODE_DEFAULT, ignored or errored modes give false. Below O only
        // canDrawOverlays decides.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            Object appOpsService = context.getSystemService(Context.APP_OPS_SERVICE);
            AppOpsManager manager = appOpsService instanceof AppOpsManager ? (AppOpsManager) appOpsService : null;
            if (manager == null) {
                return false;
            }
            int mode = manager.checkOpNoThrow(
                    "android:system_alert_window",
                    android.os.Process.myUid(),
                    context.getPackageName()
            );
            return mode == AppOpsManager.MODE_ALLOWED;
        }
        return false;
    }

    /**
     * 跳转到小窗权限设置页面
     * @param context 上下文
     */
public final void openFloatingWindowSettings(Context context) {
        try {
            // 尝试跳转到小窗权限设置页面
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
            // FLAG_ACTIVITY_NEW_TASK lets a non-activity context start the settings screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (context instanceof BaseActivity) {
                ((BaseActivity) context).startActivityUnsafe(intent);
            } else {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            // Any exception from the first attempt, such as no activity handling the overlay
            // action, leads to the app details fallback; a failure there is only printed.
            e.printStackTrace();
            // 如果跳转失败，尝试跳转到应用详情页面
            try {
                Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                intent.setData(Uri.fromParts("package", context.getPackageName(), null));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (context instanceof BaseActivity) {
                    ((BaseActivity) context).startActivityUnsafe(intent);
                } else {
                    context.startActivity(intent);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
    }
}
