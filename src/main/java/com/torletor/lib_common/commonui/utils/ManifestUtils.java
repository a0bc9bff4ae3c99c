/*
 * Reads values from the app's AndroidManifest through PackageManager: meta-data strings looked up
 * by key, and the package's version code and name. Each lookup catches NameNotFoundException and
 * falls back to "" or 0. String results are normalized so that a missing value comes back as ""
 * instead of null. Several app-id getters return fixed strings rather than reading meta-data.
 */
package com.torletor.lib_common.commonui.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.torletor.lib_common.commonui.GApplication;

import android.text.TextUtils;

/**
 * AndroidManifest 相关工具
 */
public class ManifestUtils {

    private static final String META_WXAPPID = "WX_APP_ID";
    private static final String META_WXAPPSECRET = "WX_APP_SECRET";

    private static final String META_QQAPPID = "qqappid";
    private static final String META_QQAPPKEY = "QQ_APP_KEY";

    /**
     * Reads the CDX_CHANNEL meta-data entry through GApplication.appContext, so that field must be
     * set before this is called; returns "" when the entry is absent.
     */
    public static String getChannelNo() {
        return getMetaData(GApplication.appContext, "CDX_CHANNEL");
    }

    /**
     * 获取appMetaData
     */
    private static String getMetaData(Context context, String key) {
        // Loads the application's meta-data bundle with GET_META_DATA and reads the key as a
        // string; an unknown package yields "", and the check below turns a null or empty value
        // into "", so this path never hands back null.
        String packageName = context.getPackageName();

        int flags = PackageManager.GET_META_DATA;
        PackageManager packageManager = context.getPackageManager();
        String code;
        try {
            code = packageManager.getApplicationInfo(packageName,
                    flags).metaData.getString(key);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
            code = "";
        }
        if (TextUtils.isEmpty(code)) {
            code = "";
        }
        return code;
    }


    public static String getMetaWXAppId() {
        return "YOUR_WX_APP_ID";
    }

    /**
     * Unlike the fixed-value app-id getters beside it, this reads its value from meta-data and
     * returns "" when the entry is unset.
     */
    public static String getMetaWxAppSecret() {
        return getMetaData(GApplication.appContext, META_WXAPPSECRET);
    }


    public static String getMetaQQAppId() {
        String number = "YOUR_QQ_APP_ID";
        return number;
    }

    public static String getMetaQQAppKey() {
        return "";
    }

    public static int getVersionCode(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        // Stays 0 when the package lookup fails, so a result of 0 means the version could not be
        // read.
        int versionCode = 0;
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo = null;

        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // PackageInfo.versionName can be null, so both null and empty are mapped to "" here.
        if (TextUtils.isEmpty(versionName)) {
            versionName = "";
        }
        return versionName;
    }

}
