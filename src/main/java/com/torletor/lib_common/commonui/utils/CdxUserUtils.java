/*
 * Session teardown and restart helpers. simpleLoginOut clears the user session and the recorded
 * errors. restartApp schedules the launcher intent one second ahead through AlarmManager, then has
 * leaveApp, on the main thread, clear the session, errors and tracked activities and start
 * ClearTaskActivity in a fresh task. restartLaunch starts LaunchActivity directly, clearing the
 * current task.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import unnamed.AppLifecycleTracker;
import unnamed.ErrorReporter3;
import unnamed.Logger4;
import unnamed.UserSession;

public class CdxUserUtils {


    /**
     * 简单退出登录
     *
     */
    public static void simpleLoginOut() {
        UserSession.clear();

        ErrorReporter3.clearErrors();


    }


    private static void clearTask(Context context) {
        Intent intent = new Intent();
        intent.setClassName(context, "com.torletor.lib_base.cdx.base.ClearTaskActivity");
        // NEW_TASK is needed because the application context may be used, and CLEAR_TASK removes
        // every existing activity in the task.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
    private static void leaveApp() {
        AppLifecycleTracker.postToMainThread(new Runnable() {
            public final void run() {
                UserSession.clear();
                ErrorReporter3.clearErrors();
                AppLifecycleTracker.activityTracker.clear();
                CdxUserUtils.clearTask(AppLifecycleTracker.application);
            }
        });
    }
    public static void restartApp() {
        Logger4.log("start", "restartApp");

        Context context = AppLifecycleTracker.application;

        // getLaunchIntentForPackage returns null when the package has no launcher activity, which
        // would throw on the next line.
        Intent localIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        localIntent.setAction(Intent.ACTION_MAIN);
        localIntent.addCategory(Intent.CATEGORY_LAUNCHER);

        // 延时重启
        AlarmManager mAlarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // The alarm is set before leaveApp tears the task down, so the relaunch is already
        // scheduled. RTC does not wake a sleeping device, and FLAG_IMMUTABLE is required for
        // PendingIntents on recent Android versions.
        mAlarmManager.set(AlarmManager.RTC,
                System.currentTimeMillis() + 1000,
                PendingIntent.getActivity(context, 0, localIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));

        leaveApp();

    }
    //重启手机APP
    public static void restartLaunch(){
        Intent intent = new Intent();
        Context context = AppLifecycleTracker.application;
        intent.setClassName(context, "com.ralbelia.pei.LaunchActivity");
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }
}
