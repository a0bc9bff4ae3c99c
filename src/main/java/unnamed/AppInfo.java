/*
 * Reads app and device facts for callers, turning a missing context, failed package lookup or
 * absent value into "" or 0 instead of null or an exception. The phone check uses one precompiled
 * pattern, and device ids come from the Application recorded by AppLifecycleTracker.
 */
package unnamed;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.provider.Settings;

import java.util.regex.Pattern;

/**
 * Facts about the app and the device: version, channel meta-data, model and ids, and the phone
 * number check. No vendor id SDK (OAID, Shumei) is in this build, so those ids read "".
 */
public final class AppInfo {
    /**
     * Eleven digits, a leading 1 and then 3 to 9: "13812345678" matches, and "12812345678" fails
     * on its second digit.
     */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    private AppInfo() {
    }

    /** An 11-digit mainland mobile number. */
    public static boolean isValidPhone(String phone) {
        // The input is trimmed first, so " 13812345678 " passes, and null gives false instead of
        // an exception.
        return phone != null && MOBILE.matcher(phone.trim()).matches();
    }

    public static boolean isPhoneNumber(String phone) {
        return isValidPhone(phone);
    }

    /**
     * Flag 0 asks for no extra sections; a failed lookup or a runtime error gives null, which both
     * version getters check.
     */
    private static PackageInfo packageInfo(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return null;
        }
    }

    public static String getVersionName(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        return info == null || info.versionName == null ? "" : info.versionName;
    }

    public static String versionName(Context context) {
        return getVersionName(context);
    }

    public static int getVersionCode(Context context) {
        PackageInfo info = context == null ? null : packageInfo(context);
        // 0 also stands for a package that could not be read.
        return info == null ? 0 : info.versionCode;
    }

    public static String getPackageName(Context context) {
        return context == null ? "" : context.getPackageName();
    }

    /** A string meta-data value of the application's manifest entry, or "". */
    public static String getMetaData(Context context, String key) {
        if (context == null) return "";
        try {
            // GET_META_DATA is needed or the metaData bundle is not filled; non-string values such
            // as ints become text through String.valueOf.
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Object value = info.metaData == null ? null : info.metaData.get(key);
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException | RuntimeException e) {
            return "";
        }
    }

    public static String getAndroidId() {
        // Until AppLifecycleTracker has recorded the application, this method and its aliases
        // return "".
        Context context = AppLifecycleTracker.application;
        if (context == null) return "";
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        // Settings can return null, which becomes "" like the other getters.
        return id == null ? "" : id;
    }

    public static String androidId() {
        return getAndroidId();
    }

    public static String getDeviceId() {
        return getAndroidId();
    }

    public static String getSmDeviceId() {
        return "";
    }

    public static String getOaid() {
        return "";
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getPModel() {
        return Build.PRODUCT;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getPBrand() {
        return Build.MANUFACTURER;
    }
}
