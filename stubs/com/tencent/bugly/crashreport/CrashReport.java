/*
 * Stand-in for Tencent Bugly's crash reporter (served as com.tencent.bugly:crashreport, but it
 * loads its native libraries at init): the calls the app makes. It keeps the strategy and the
 * user data in memory; no crash is uploaded anywhere.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public final class CrashReport {
    private static String appId;
    private static UserStrategy strategy;
    private static final Map<String, String> userData = new LinkedHashMap<>();

    private CrashReport() {
    }

    public static synchronized void initCrashReport(Context context, String appId, boolean debug, UserStrategy strategy) {
        CrashReport.appId = appId;
        CrashReport.strategy = strategy;
    }

    public static synchronized void putUserData(Context context, String key, String value) {
        userData.put(key, value);
    }

    /** A caught exception the app reports and goes on from: logged here, uploaded nowhere. */
    public static void postCatchedException(Throwable error) {
        android.util.Log.e("CrashReport", "caught exception", error);
    }

    public static synchronized Map<String, String> userData() {
        return new LinkedHashMap<>(userData);
    }

    public static class UserStrategy {
        public String appVersion;
        public String appPackageName;
        public String appChannel;
        public long appReportDelay;
        public boolean uploadProcess;

        public UserStrategy(Context context) {
        }

        public void setAppVersion(String value) { appVersion = value; }
        public void setAppPackageName(String value) { appPackageName = value; }
        public void setAppChannel(String value) { appChannel = value; }
        public void setAppReportDelay(long value) { appReportDelay = value; }
        public void setUploadProcess(boolean value) { uploadProcess = value; }
    }
}
