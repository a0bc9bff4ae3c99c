/*
 * Opens the one-key login auth page through OneKeyLoginManager and keeps a time-limited cellular
 * network request alive around it. Each show method first acquires the cellular lease, then sets
 * the page theme, then opens the page. Acquire registers at most one NetworkCallback and
 * reschedules AUTO_RELEASE_RUNNABLE on the main looper under CELLULAR_LOCK; release unregisters
 * that callback. The callback and release both update the shared volatile availability flag and
 * bump CELLULAR_EPOCH, so a reader can tell the channel changed since it last looked. Helpers also
 * report the mobile-data switch and a one-line network summary.
 */
package com.torletor.lib_common.commonui.utils;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.telephony.TelephonyManager;

import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.OneKeyLoginListener;
import com.chuanglan.shanyan_sdk.listener.OpenLoginAuthListener;
import com.chuanglan.shanyan_sdk.listener.ShanYanCustomInterface;

import java.lang.reflect.Method;
import java.util.concurrent.atomic.AtomicLong;

import unnamed.LogUtils;

public class OneKeyLoginUtils {
    private static final String TAG = "shanyan_Dlog";

    /**
     * Bounds applied to any requested lease: shorter values are raised to 15 s and longer ones are
     * cut to 5 minutes.
     */
    private static final long MIN_CELLULAR_LEASE_MS = 15_000L;
    private static final long MAX_CELLULAR_LEASE_MS = 5 * 60_000L;

    /**
     * Guards activeCellularCallback, activeConnectivityManager and the scheduling of
     * AUTO_RELEASE_RUNNABLE, so acquire and release always see a consistent pair.
     */
    private static final Object CELLULAR_LOCK = new Object();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Starts at 1; this class increments it on onLost, on onUnavailable and on each release that
     * had a callback, and never resets it.
     */
    private static final AtomicLong CELLULAR_EPOCH = new AtomicLong(1L);

    /**
     * Written from network callbacks and from release without holding the lock; volatile makes
     * each write visible to other threads.
     */
    private static volatile boolean cellularChannelAvailable = false;

    /**
     * Non-null only after requestNetwork has succeeded and until release clears it; acquire uses
     * it as the "already requested" marker.
     */
    private static ConnectivityManager.NetworkCallback activeCellularCallback;
    private static ConnectivityManager activeConnectivityManager;

    /**
     * A single shared instance, so removeCallbacks can cancel the pending auto-release when the
     * lease is renewed or released early.
     */
    private static final Runnable AUTO_RELEASE_RUNNABLE = () -> releaseCellularNetworkForOneKey("leaseTimeout");

    public static void showBindPhoneAuth(Activity activity, ShanYanCustomInterface shanYanCustomInterface,
                                         OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        showBindPhoneAuth(activity, shanYanCustomInterface, openLoginAuthListener, oneKeyLoginListener, false);
    }

    public static void showBindPhoneAuth(Activity activity, ShanYanCustomInterface shanYanCustomInterface,
                                         OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener,
                                         boolean isProtocolChecked) {
        // The cellular request starts, with the maximum 5-minute lease, before the page is opened,
        // and the theme is set before openLoginAuth is called.
        acquireCellularNetworkForOneKey(activity, MAX_CELLULAR_LEASE_MS, "showBindPhoneAuth");
        OneKeyLoginManager.getInstance().setAuthThemeConfig(
                OneKeyUiBuilder.getBindBuilder(activity, shanYanCustomInterface, isProtocolChecked), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, openLoginAuthListener, oneKeyLoginListener);
    }

    public static void showOkLoginPhone(Activity activity, ShanYanCustomInterface shanYanCustomInterface,
                                        OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener) {
        showOkLoginPhone(activity, shanYanCustomInterface, openLoginAuthListener, oneKeyLoginListener, false);
    }

    public static void showOkLoginPhone(Activity activity, ShanYanCustomInterface shanYanCustomInterface,
                                        OpenLoginAuthListener openLoginAuthListener, OneKeyLoginListener oneKeyLoginListener,
                                        boolean isProtocolChecked) {
        // Same order as the bind flow: lease first, then the theme from getBuilder, then
        // openLoginAuth.
        acquireCellularNetworkForOneKey(activity, MAX_CELLULAR_LEASE_MS, "showOkLoginPhone");
        OneKeyLoginManager.getInstance().setAuthThemeConfig(
                OneKeyUiBuilder.getBuilder(activity, shanYanCustomInterface, isProtocolChecked), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, openLoginAuthListener, oneKeyLoginListener);
    }

    /**
     * Same as showOkLoginPhone with isProtocolChecked fixed to true, but logged under its own
     * reason.
     */
    public static void showOkLoginPhoneWithProtocolChecked(Activity activity,
                                                           ShanYanCustomInterface shanYanCustomInterface,
                                                           OpenLoginAuthListener openLoginAuthListener,
                                                           OneKeyLoginListener oneKeyLoginListener) {
        acquireCellularNetworkForOneKey(activity, MAX_CELLULAR_LEASE_MS, "showOkLoginPhoneChecked");
        OneKeyLoginManager.getInstance().setAuthThemeConfig(
                OneKeyUiBuilder.getBuilder(activity, shanYanCustomInterface, true), null);
        OneKeyLoginManager.getInstance().openLoginAuth(false, openLoginAuthListener, oneKeyLoginListener);
    }

    /**
     * 汇总当前网络环境：Wi-Fi、移动数据开关、蜂窝网络、VPN 状态。
     */
    public static String buildNetworkEnvironmentSignature(Context context) {
        // Returns the sentinels "unknown", "no_cm" or "err" for a null context, a missing
        // ConnectivityManager or any thrown error; otherwise it returns the four flags joined with
        // '|'.
        if (context == null) {
            return "unknown";
        }
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return "no_cm";
            }
            // data reports the mobile-data switch, which can be true even when no cellular network
            // has internet (cell=false).
            boolean cellSwitch = isMobileDataEnabled(context);
            Network[] nets = cm.getAllNetworks();
            boolean wifi = false;
            boolean cellHasInternet = false;
            boolean vpn = false;
            if (nets != null) {
                // A flag turns true if any network has that property, so flags from several
                // networks are OR-ed; for example, Wi-Fi with internet plus a VPN gives
                // "wifi=true|data=true|cell=false|vpn=true" when the switch is on.
                for (Network n : nets) {
                    NetworkCapabilities caps = cm.getNetworkCapabilities(n);
                    if (caps == null) {
                        continue;
                    }
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_VPN)) {
                        vpn = true;
                    }
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        wifi = true;
                    }
                    if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                            && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) {
                        cellHasInternet = true;
                    }
                }
            }
            return "wifi=" + wifi + "|data=" + cellSwitch + "|cell=" + cellHasInternet + "|vpn=" + vpn;
        } catch (Throwable ignored) {
            return "err";
        }
    }

    /**
     * Returns the counter object itself, so callers read and can change the same epoch this class
     * updates.
     */
    public static AtomicLong getCellularEpochCounter() {
        return CELLULAR_EPOCH;
    }

    /**
     * 结束闪验授权页 Activity（与 {@link OneKeyLoginManager#finishAuthActivity()} 相同效果），
     * 并关闭默认 Activity 过渡动画。
     */
    public static void finishAuthActivityNoAnim() {
        // The activity is fetched before finishAuthActivity runs, so a reference remains for the
        // transition override afterwards; each SDK call is wrapped separately so that a failure in
        // one does not skip the other.
        Activity act = null;
        try {
            act = OneKeyLoginManager.getInstance().getAuthActivity();
        } catch (Throwable ignored) {
        }
        try {
            OneKeyLoginManager.getInstance().finishAuthActivity();
        } catch (Throwable ignored) {
        }
        if (act == null) {
            return;
        }
        try {
            // overridePendingTransition(0, 0) runs on the UI thread: directly when already there,
            // otherwise posted through runOnUiThread.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                act.overridePendingTransition(0, 0);
            } else {
                final Activity a = act;
                act.runOnUiThread(() -> {
                    try {
                        a.overridePendingTransition(0, 0);
                    } catch (Throwable ignored) {
                    }
                });
            }
        } catch (Throwable ignored) {
        }
    }

    public static long getCellularEpoch() {
        return CELLULAR_EPOCH.get();
    }

    public static boolean isCellularChannelAvailable() {
        return cellularChannelAvailable;
    }

    public static void setCellularChannelAvailable(boolean cellularChannelAvailable) {
        OneKeyLoginUtils.cellularChannelAvailable = cellularChannelAvailable;
    }

    public static boolean isMobileDataEnabled(Context context) {
        // Unknown state defaults to true: a null context, a missing service, or failure of both
        // lookups all return true.
        if (context == null) {
            return true;
        }
        Context appCtx = context.getApplicationContext();
        if (appCtx != null) {
            context = appCtx;
        }
        try {
            // On API 26 and above, TelephonyManager.isDataEnabled is used; if it throws or the
            // manager is absent, control falls through to the reflection path.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                if (tm != null) {
                    try {
                        return tm.isDataEnabled();
                    } catch (Throwable ignored) {
                    }
                }
            }
        } catch (Throwable ignored) {
        }
        try {
            ConnectivityManager cm =
                    (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            if (cm == null) {
                return true;
            }
            // The fallback calls ConnectivityManager's declared getMobileDataEnabled through
            // reflection; a non-Boolean result or any exception leads to the default true.
            Method getMobileDataEnabledMethod =
                    cm.getClass().getDeclaredMethod("getMobileDataEnabled");
            getMobileDataEnabledMethod.setAccessible(true);
            Object retVal = getMobileDataEnabledMethod.invoke(cm);
            if (retVal instanceof Boolean) {
                return (Boolean) retVal;
            }
        } catch (Throwable ignored) {
        }
        return true;
    }

    /**
     * 请求蜂窝网络，并启动一段定时 release，避免长时间占用。
     */
    public static void acquireCellularNetworkForOneKey(Context context, long leaseMs, String reason) {
        // Returns without action on a null context or app context; when the ConnectivityManager is
        // missing it also returns, but only after the lease timer has already been rescheduled.
        if (context == null) {
            return;
        }
        Context appCtx = context.getApplicationContext();
        if (appCtx == null) {
            return;
        }
        // Clamps the lease: 1,000 ms becomes 15,000, 600,000 ms becomes 300,000, and 60,000 stays
        // as it is.
        long boundedLease = Math.max(MIN_CELLULAR_LEASE_MS, Math.min(leaseMs, MAX_CELLULAR_LEASE_MS));
        synchronized (CELLULAR_LOCK) {
            // Removing before posting makes each call restart the countdown instead of adding a
            // second timer; when a request is already active, this renewal is all the call does.
            MAIN_HANDLER.removeCallbacks(AUTO_RELEASE_RUNNABLE);
            MAIN_HANDLER.postDelayed(AUTO_RELEASE_RUNNABLE, boundedLease);
            if (activeCellularCallback != null) {
                LogUtils.log(TAG, "oneKey.cellular renewed reason=" + reason + ", leaseMs=" + boundedLease);
                return;
            }
            try {
                ConnectivityManager cm =
                        (ConnectivityManager) appCtx.getSystemService(Context.CONNECTIVITY_SERVICE);
                if (cm == null) {
                    return;
                }
                NetworkRequest request = new NetworkRequest.Builder()
                        .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
                        .addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
                        .build();
                // Callbacks arrive outside CELLULAR_LOCK, so they touch only the volatile flag and
                // the atomic epoch; the reason they log is the one from the acquire that
                // registered them, not from later renewals.
                ConnectivityManager.NetworkCallback callback = new ConnectivityManager.NetworkCallback() {
                    @Override
                    public void onAvailable(Network network) {
                        setCellularChannelAvailable(true);
                        LogUtils.log(TAG, "oneKey.cellular available reason=" + reason + ", net=" + network
                                + ", epoch=" + CELLULAR_EPOCH.get());
                    }

                    @Override
                    public void onLost(Network network) {
                        setCellularChannelAvailable(false);
                        long e = CELLULAR_EPOCH.incrementAndGet();
                        LogUtils.log(TAG, "oneKey.cellular lost net=" + network + ", newEpoch=" + e);
                    }

                    @Override
                    public void onUnavailable() {
                        setCellularChannelAvailable(false);
                        long e = CELLULAR_EPOCH.incrementAndGet();
                        LogUtils.log(TAG, "oneKey.cellular unavailable reason=" + reason + ", newEpoch=" + e);
                    }
                };
                // The fields are set only after requestNetwork returns, so if it throws nothing is
                // recorded and the next acquire tries again.
                cm.requestNetwork(request, callback);
                activeConnectivityManager = cm;
                activeCellularCallback = callback;
                LogUtils.log(TAG, "oneKey.cellular requested reason=" + reason + ", leaseMs=" + boundedLease
                        + ", epoch=" + CELLULAR_EPOCH.get());
            } catch (Throwable t) {
                LogUtils.log(TAG, "oneKey.cellular request ignored: " + t.getMessage());
            }
        }
    }

    public static void releaseCellularNetworkForOneKey(String reason) {
        synchronized (CELLULAR_LOCK) {
            // Cancels any pending auto-release first, so an early release leaves no timer behind;
            // with no active callback, the call then does nothing else.
            MAIN_HANDLER.removeCallbacks(AUTO_RELEASE_RUNNABLE);
            ConnectivityManager.NetworkCallback cb = activeCellularCallback;
            if (cb == null) {
                return;
            }
            ConnectivityManager cm = activeConnectivityManager;
            // Fields are cleared and the epoch bumped before unregistering, so even if
            // unregisterNetworkCallback throws, the state already reads as released and a later
            // acquire makes a new request.
            activeConnectivityManager = null;
            activeCellularCallback = null;
            setCellularChannelAvailable(false);
            long nextEpoch = CELLULAR_EPOCH.incrementAndGet();
            try {
                if (cm != null) {
                    cm.unregisterNetworkCallback(cb);
                }
                LogUtils.log(TAG, "oneKey.cellular released reason=" + reason + ", newEpoch=" + nextEpoch);
            } catch (Throwable ignored) {
            }
        }
    }
}
