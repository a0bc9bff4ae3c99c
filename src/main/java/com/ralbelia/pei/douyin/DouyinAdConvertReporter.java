/*
 * Initializes the ad conversion SDK at most once per process, entirely through reflection, so a
 * build without the SDK gets a logged error instead of a crash. initIfNeeded builds the config
 * with reflective setters and attaches two dynamic proxies: one answers android ID requests, the
 * other turns SDK lifecycle callbacks into Logger4 reports and logcat lines. It then calls init on
 * the SDK's static INSTANCE. Static flags record a successful init and make the missing-SDK and
 * device-skip reports appear once each. On API 27 devices whose build strings mention rk3399 or
 * rockchip, init is skipped entirely.
 */
package com.ralbelia.pei.douyin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;
import com.bytedance.ads.convert.config.BDConvertConfig;
import com.bytedance.ads.convert.depend.CustomAndroidIDCallback;

import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.Locale;

import unnamed.Logger4;
import unnamed.RuntimeGuard;

public final class DouyinAdConvertReporter {
    private static final String TAG = "DouyinAdConvert";
    /**
     * Set only after init returns; skips and failures leave it false, so each later resume checks
     * again.
     */
    private static boolean initCalled = false;
    private static boolean sdkMissingLogged = false;
    private static boolean deviceSkipLogged = false;

    private DouyinAdConvertReporter() {
    }

    /**
     * A null throwable gives an empty error field. Example: ("reason", 3, "", null) yields
     * "event=reason, reason=3, requestId=, error=".
     */
    private static String formatFailure(String event, int status, String requestId, Throwable throwable) {
        return "event=" + event + ", reason=" + status + ", requestId=" + requestId + ", error=" + (throwable == null ? "" : throwable.getMessage());
    }

    /**
     * Class-level synchronization stops two concurrent callers from both passing the initCalled
     * check and running init twice.
     */
    public static synchronized void initIfNeeded(Activity activity) {
        if (RuntimeGuard.isRestricted()) {
            return;
        }
        // The Activity supplies the Application for init and the ContentResolver used by the
        // android ID callback.
        if (activity == null || initCalled) {
            return;
        }
        if (shouldSkipForDevice()) {
            logDeviceSkipOnce();
            return;
        }
        try {
            Object config = BDConvertConfig.class.getConstructor(new Class[0]).newInstance(new Object[0]);
            invokeSetter(BDConvertConfig.class, config, "setAutoSendLaunchEvent", Boolean.TYPE, true);
            invokeSetter(BDConvertConfig.class, config, "setEnableLog", Boolean.TYPE, true);
            invokeSetter(BDConvertConfig.class, config, "setPlaySessionEnable", Boolean.TYPE, true);
            invokeSetter(BDConvertConfig.class, config, "setEnableOAID", Boolean.TYPE, true);
            // Both callback setters catch their own errors, so init goes ahead without a callback
            // that could not be attached.
            setAndroidIdCallback(activity, BDConvertConfig.class, config);
            setLifecycleCallback(BDConvertConfig.class, config);
            // The SDK entry point is loaded by name, and init is invoked on the object held in its
            // static INSTANCE field with the Application and config.
            Class<?> sdkClass = Class.forName("com.bytedance.ads.convert.BDConvert");
            Object instance = sdkClass.getField("INSTANCE").get(null);
            Method method = sdkClass.getMethod("init", new Class[]{Application.class, BDConvertConfig.class});
            method.invoke(instance, activity.getApplication(), config);
            initCalled = true;
            Logger4.reportEvent("DouyinAdConvert", "init_called channel=guanwang");
            Log.i("DouyinAdConvert", "init called channel=guanwang");
        } catch (ClassNotFoundException | NoClassDefFoundError e) {
            logSdkMissingOnce();
        } catch (Throwable th) {
            Logger4.reportError("DouyinAdConvert_init_err", String.valueOf(th.getMessage()));
            Log.w("DouyinAdConvert", "init err:" + th.getMessage());
        }
    }

    /**
     * Returns -1 when the argument is missing or not a Number; for example, args {5} with index 1
     * gives -1.
     */
    private static int intArg(Object[] args, int index) {
        if (args == null || args.length <= index) {
            return -1;
        }
        Object o = args[index];
        if (o instanceof Number) {
            return ((Number) o).intValue();
        }
        return -1;
    }

    /**
     * getMethod needs the exact parameter type, so boolean setters are looked up with Boolean.TYPE
     * and reflection unboxes the boxed value.
     */
    private static void invokeSetter(Class<?> targetClass, Object target, String setterName, Class<?> paramType, Object value) throws Exception {
        Method method = targetClass.getMethod(setterName, new Class[]{paramType});
        method.invoke(target, new Object[]{value});
    }

    private static void logDeviceSkipOnce() {
        if (!deviceSkipLogged) {
            deviceSkipLogged = true;
            Logger4.reportError("DouyinAdConvert_device_skip", "skip AppConvert on incompatible device, sdk=" + Build.VERSION.SDK_INT + ", model=" + Build.MODEL + ", product=" + Build.PRODUCT + ", fingerprint=" + Build.FINGERPRINT);
        }
    }

    private static void logSdkMissingOnce() {
        if (!sdkMissingLogged) {
            sdkMissingLogged = true;
            Logger4.reportError("DouyinAdConvert_sdk_missing", "AppConvert SDK not found in this channel");
        }
    }

    private static String safeLower(String value) {
        // Locale.US makes lowercasing independent of the device locale, so the matching in
        // shouldSkipForDevice behaves the same on every device.
        return value == null ? "" : value.toLowerCase(Locale.US);
    }

    private static void setAndroidIdCallback(Context context, Class<?> configClass, Object config) {
        try {
            Object callback = Proxy.newProxyInstance(CustomAndroidIDCallback.class.getClassLoader(), new Class[]{CustomAndroidIDCallback.class}, (proxy, method, args) -> {
                // Only calls to a method named get are answered, with the secure android_id
                // setting read through the given context; every other method returns null.
                if ("get".equals(method.getName())) {
                    return Settings.Secure.getString(context.getContentResolver(), "android_id");
                }
                return null;
            });
            Method method = configClass.getMethod("setCustomAndroidIDCallback", new Class[]{CustomAndroidIDCallback.class});
            method.invoke(config, new Object[]{callback});
        } catch (Throwable th) {
            Logger4.reportError("DouyinAdConvert_android_id_cb_err", String.valueOf(th.getMessage()));
        }
    }

    private static void setLifecycleCallback(Class<?> configClass, Object config) {
        try {
            Object callback = Proxy.newProxyInstance(BDConvertLifecycleCallback.class.getClassLoader(), new Class[]{BDConvertLifecycleCallback.class}, (proxy, method, args) -> {
                // Dispatches on the callback method name. The argument positions read below are
                // fixed per callback, and the helpers fall back to -1, "" or null when an argument
                // is missing or of another type.
                String name = method.getName();
                if ("onInitSuccess".equals(name)) {
                    Logger4.reportEvent("DouyinAdConvert_sdk_init_ok", "");
                } else if ("onInitFailure".equals(name)) {
                    int status = intArg(args, 0);
                    Throwable th = throwableArg(args, 1);
                    Log.e("DouyinAdConvert", "onInitFailure: " + status, th);
                    // Init failures and other errors carry the literal "reason" as their event
                    // name.
                    Logger4.reportError("DouyinAdConvert_sdk_init_failure", formatFailure("reason", status, "", th));
                } else if ("onEventSendFailure".equals(name)) {
                    String eventName = stringArg(args, 0);
                    int status = intArg(args, 1);
                    String requestId = stringArg(args, 2);
                    Throwable th = throwableArg(args, 3);
                    Log.e("DouyinAdConvert", "onEventSendFailure: " + eventName + "-" + status + " " + requestId, th);
                    Logger4.reportError("DouyinAdConvert_sdk_event_send_failure", formatFailure(eventName, status, requestId, th));
                } else if ("onOtherError".equals(name)) {
                    int status = intArg(args, 0);
                    Throwable th = throwableArg(args, 1);
                    Log.e("DouyinAdConvert", "onOtherError: " + status, th);
                    Logger4.reportError("DouyinAdConvert_sdk_other_error", formatFailure("reason", status, "", th));
                } else if ("onEventSendSuccess".equals(name)) {
                    Logger4.reportEvent("DouyinAdConvert_sdk_event_ok", "event=" + stringArg(args, 0) + ", requestId=" + stringArg(args, 1));
                }
                return null;
            });
            Method method = configClass.getMethod("setLifecycleCallback", new Class[]{BDConvertLifecycleCallback.class});
            method.invoke(config, new Object[]{callback});
        } catch (Throwable th) {
            Logger4.reportError("DouyinAdConvert_lifecycle_cb_err", String.valueOf(th.getMessage()));
        }
    }

    private static boolean shouldSkipForDevice() {
        // Only API 27 devices are examined; any other version never skips.
        if (Build.VERSION.SDK_INT != 27) {
            return false;
        }
        // Lowercased build fields joined with "|"; for example, a MANUFACTURER of "Rockchip"
        // becomes "rockchip" and matches.
        String descriptor = safeLower(Build.MANUFACTURER) + "|" + safeLower(Build.BRAND) + "|" + safeLower(Build.MODEL) + "|" + safeLower(Build.DEVICE) + "|" + safeLower(Build.PRODUCT) + "|" + safeLower(Build.BOARD) + "|" + safeLower(Build.HARDWARE) + "|" + safeLower(Build.FINGERPRINT);
        return descriptor.contains("rk3399") || descriptor.contains("rockchip");
    }

    private static String stringArg(Object[] args, int index) {
        // Missing, out-of-range or null arguments become ""; anything else goes through
        // String.valueOf.
        return args != null && args.length > index && args[index] != null ? String.valueOf(args[index]) : "";
    }

    private static Throwable throwableArg(Object[] args, int index) {
        if (args == null || args.length <= index) {
            return null;
        }
        Object o = args[index];
        if (o instanceof Throwable) {
            return (Throwable) o;
        }
        return null;
    }
}
