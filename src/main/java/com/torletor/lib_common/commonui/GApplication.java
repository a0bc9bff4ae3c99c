/*
 * Sets up the app process: it wires SDKs and shared services at startup, gated by stored privacy
 * consent and by whether this is the main process, and it coordinates the one-key login
 * phone-number pre-fetch. onCreate sets the static context and instance first, then starts
 * storage, crash reporting, lifecycle tracking, consent sync, background emoji and notification
 * setup, list refresh defaults and network configuration. Pre-fetch state is shared under
 * stateLock by preLogin, dispatchPreLoginResult, isPreLoginCacheValid, clearPreLoginState and
 * onOneKeyConfigSynced. preLogin answers from the cache, queues behind an in-flight request, or
 * starts SDK init and then requestPhoneInfo. Both of those paths end in dispatchPreLoginResult,
 * which updates the cache and posts the queued callbacks on the main thread. The activity
 * lifecycle callbacks count started activities to track the foreground and to throttle push syncs.
 */
package com.torletor.lib_common.commonui;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.net.http.HttpResponseCache;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.blankj.utilcode.util.AppUtils;
import com.bumptech.glide.Glide;
import com.bun.miitmdid.core.JLibrary;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.chuanglan.shanyan_sdk.listener.GetPhoneInfoListener;
import com.chuanglan.shanyan_sdk.listener.InitListener;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.torletor.lib_base.cdx.base.BaseApplication;
import com.torletor.lib_common.R;
import com.torletor.lib_common.commonbase.constant.RechargeConstant;
import com.torletor.lib_common.commonui.resanim.CustomClassicsFooter;
import com.torletor.lib_common.commonui.resanim.RefreshSvgaHeader;
import com.torletor.lib_common.commonui.utils.AppPermissionSnapshotReporter;
import com.torletor.lib_common.commonui.utils.AssetEmojiUtils;
import com.torletor.lib_common.commonui.utils.CdxDateUtils;
import com.torletor.lib_common.commonui.utils.ManifestUtils;
import com.torletor.lib_common.commonui.utils.OneKeyLoginUtils;
import com.torletor.lib_common.commonui.utils.ScreenshotPolicyCoordinator;
import com.torletor.lib_common.commonui.utils.WatchDogKillerUtil;
import com.tencent.bugly.crashreport.CrashReport;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.tencent.smtt.sdk.QbSdk;
import com.torvavio.faceunity.nama.FURenderer;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;

import unnamed.PrivacyPolicy;
import unnamed.CrashHandler;
import unnamed.RiskyRuntimeChecker;
import unnamed.AppComponentManager;
import unnamed.AppMonitorReporter;
import unnamed.IncomingCallManager;
import unnamed.RuntimeGuard;
import unnamed.NotificationChannelCleaner;
import unnamed.DataStoreUtil;
import unnamed.Logger4;
import io.reactivex.functions.Consumer;
import unnamed.UpdateManager;
import unnamed.CommonConfig;
import unnamed.SessionInitializer;
import unnamed.PushNotificationHelper;
import unnamed.ConfigCenter;
import unnamed.DoNotDisturb;
import unnamed.UpdateConfig;
import unnamed.ActivityHooks;
import unnamed.ForegroundTracker;
import unnamed.PushSdkController;
import unnamed.RetrofitProvider;
import unnamed.Router;
import unnamed.StartupBootstrap;
import unnamed.UserSession;
import unnamed.AppInitializer;
import unnamed.NetworkErrorHandler;
import io.reactivex.plugins.RxJavaPlugins;
import unnamed.ThreadExecutors;

public class GApplication extends BaseApplication {

    /**
     * Keys for the per-process user data attached to crash reports in initBugly.
     */
    public static final String PROCESS_PID_KEY = "processPid";
    public static final String TAG = GApplication.class.getSimpleName();
    public static final String PROCESS_NAME_KEY = "processName";
    public static final String PROCESS_TYPE_KEY = "processType";
    /**
     * Minimum gap enforced by scheduleSyncPush; a request within 15 000 ms of the last accepted
     * one is dropped.
     */
    public static final long PUSH_SYNC_INTERVAL_MS = 15_000L;
    /**
     * Compared against elapsedRealtime minus cacheTimeMs, so a result cached at elapsed time 50
     * 000 ms can be reused until 169 999 ms and is refetched from 170 000 ms.
     */
    public static final long PRELOGIN_CACHE_MS = 120000L; // 2分钟
    /** 申请蜂窝网络时传入的超时时长（2.5 分钟） */
    public static final long CELLULAR_TIMEOUT_MS      = 150000L;
    /** 闪验 SDK 预取号超时时间（秒） */
    public static final int  PRELOGIN_TIMEOUT_SEC = 9;
    /**
     * Assigned in onCreate through setInstance; installHttpCache, installUncaughtHandler and
     * initRuntimeHelper read it, so they need onCreate to have run first.
     */
    public static GApplication sInstance;
    /** 全局 Context（在 onCreate 中赋值）*/
    public static Context appContext;
    public static double scaleFactor;
    /**
     * Volatile so that a value written by setLogEnabled is seen by readers on other threads.
     */
    public static volatile boolean logEnabled = false;
    /**
     * These static flags are only written through their setters and read through their getters in
     * this class.
     */
    public static boolean sdkReady = false;
    public static boolean mdidReady = false;
    public static boolean oneKeyEnabled = false;
    public static boolean cellularReady = false;
    public static boolean debugMode = false;
    /**
     * Flipped once by markInitialized and never reset.
     */
    public boolean mainInitialized = false;
    public boolean privacyReady = false;
    /**
     * Set after PushSdkController.start returns, so initPushSdk starts the push SDK at most once
     * per process unless start throws.
     */
    public boolean pushInitialized = false;
    /**
     * Wall-clock time of the last accepted push sync; starting at 0 makes the first
     * scheduleSyncPush always pass the interval check.
     */
    public volatile long lastSyncTime = 0;
    /**
     * Raised and lowered by the activity start and stop callbacks and never below zero; a value of
     * 0 means no activity is visible.
     */
    public volatile int startedActivityCount = 0;
    /** 全局锁：语义 = "开始预取号 -> 得到最终结果" */
    public final Object stateLock = new Object();
    /** 美颜初始化锁：防止重复初始化 */
    public final Object initLock = new Object();
    /** 等待预取号结果的业务回调 */
    public final List<ResultCallback> pendingCallbacks = new ArrayList<>();
    /** 主线程 Handler：用于在主线程派发回调 */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * True from the moment preLogin starts a request until dispatchPreLoginResult accepts a result
     * or onOneKeyConfigSynced resets it; while true, calls for the same appId only join
     * pendingCallbacks.
     */
    public boolean preLoginInProgress = false;
    /**
     * True only after a successful result that carried a nonzero cellular epoch.
     */
    public boolean preLoginCached = false;
    /**
     * elapsedRealtime at which the result was cached, or 0 when nothing is cached.
     */
    public long cacheTimeMs = 0;
    /** 预取号成功时的蜂窝 epoch，用于检测是否切换过蜂窝网络 */
    public long cacheEpoch = 0;
    /**
     * appId of the latest request; results reported for any other appId are discarded by
     * dispatchPreLoginResult.
     */
    public String currentAppId = "";
    /**
     * appId the SDK was last initialized with successfully; when it equals the requested appId,
     * preLogin skips SDK init and fetches the phone info directly.
     */
    public String initializedAppId = "";
    /**
     * Set before setup starts so a concurrent caller cannot start it twice, and cleared again by
     * setupFaceBeauty on failure so a later call can retry.
     */
    public volatile boolean faceReady = false;
    public boolean buglyInitialized = false;
    /**
     * A boxed Boolean that startCoreOnce unboxes; it starts as false, so the unboxing never meets
     * null.
     */
    public Boolean coreStarted = false;
    /**
     * Read and written only inside the synchronized initApkUpdate.
     */
    public boolean updateInitialized = false;

    public static void setOneKeyEnabled(boolean oneKeyEnabled) {
        GApplication.oneKeyEnabled = oneKeyEnabled;
    }

    /**
     * 设置调试模式状态
     *
     * @param debugMode 是否开启调试模式
     */
    public static void setDebugMode(boolean debugMode) {
        GApplication.debugMode = debugMode;
    }

    /**
     * 获取应用级 Context
     */
    public static Context getAppContext() {
        return appContext;
    }

    public static double getScaleFactor() {
        return scaleFactor;
    }

    public static GApplication getInstance2() {
        return sInstance;
    }

    /**
     * Reads the first line of /proc/<pid>/cmdline. Arguments there are NUL-separated, and
     * String.trim removes NUL along with other characters up to U+0020, so trailing NULs are
     * stripped. It returns null on any error; when the file is empty, readLine yields null and
     * that null is returned.
     */
    public static String readProcessCmdline(int pid) {
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new FileReader("/proc/" + pid + "/cmdline"));
            String processName = reader.readLine();
            if (!TextUtils.isEmpty(processName)) {
                processName = processName.trim();
            }
            return processName;
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        } finally {
            try {
                if (reader != null) {
                    reader.close();
                }
            } catch (IOException exception) {
                exception.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Builds a TLS context with null key and trust managers, so the platform defaults for
     * certificates and host names apply, and installs its socket factory as the default for
     * HttpsURLConnection instances created afterwards. A failure is only logged and leaves the
     * previous default in place.
     */
    public static void handleSslHandshake() {
        try {
            // 使用系统默认的证书校验与主机名校验
            final SSLContext sslContext = SSLContext.getInstance("TLS");
            sslContext.init(null, null, new SecureRandom());
            HttpsURLConnection.setDefaultSSLSocketFactory(sslContext.getSocketFactory());
        } catch (Exception e) {
            Logger4.error("GApplication_handleSSLHandshake", e.getMessage());
        }
    }

    /**
     * 是否开启日志
     *
     * @return true-开启 false-关闭
     */
    public static boolean isLogEnabled() {
        return logEnabled;
    }

    public static boolean isSdkReady() {
        return sdkReady;
    }

    /** Set once invalid messages were cleaned from the lists; the message tab tells the user once. */
    private static boolean invalidMessageCleaned;

    public static boolean isInvalidMessageCleaned() {
        return invalidMessageCleaned;
    }

    public static void setInvalidMessageCleaned(boolean cleaned) {
        invalidMessageCleaned = cleaned;
    }

    public static boolean isMdidReady() {
        return mdidReady;
    }

    public static boolean isCellularReady() {
        return cellularReady;
    }

    public static boolean isOneKeyEnabled() {
        return oneKeyEnabled;
    }

    /**
     * 是否为调试模式
     *
     * @return true-调试模式，false-非调试模式
     */
    public static boolean isDebugMode() {
        return debugMode;
    }

    /**
     * Static bridge into instance state; the init listener in preLogin uses this,
     * setInitializedAppId and requestPhoneInfoFor to reach the enclosing application.
     */
    public static Object getStateLock(GApplication application) {
        return application.stateLock;
    }

    public static int getStartedActivityCount(GApplication application) {
        return application.startedActivityCount;
    }

    public static void setInitializedAppId(GApplication application, String appId) {
        application.initializedAppId = appId;
    }

    public static void setStartedActivityCount(GApplication application, int v) {
        application.startedActivityCount = v;
    }

    /**
     * Forwards to dispatchPreLoginResult; epoch 0 means the result is delivered but never cached.
     */
    public static void notifyPreLoginResult(GApplication application, boolean issuccess, String appId, int code1, String res1, int code2, String res2, long epoch) {
        application.dispatchPreLoginResult(issuccess, appId, code1, res1, code2, res2, epoch);
    }

    public static void setScaleFactor(double s) {
        scaleFactor = s;
    }

    public static void requestPhoneInfoFor(GApplication application, String appId, int code1, String res1, long epoch) {
        application.requestPhoneInfo(appId, code1, res1, epoch);
    }

    public static void setLogEnabled(boolean val) {
        logEnabled = val;
    }

    public static void scheduleSyncPushFor(GApplication application, String val) {
        application.scheduleSyncPush(val);
    }

    public static void setSdkReady(boolean val) {
        sdkReady = val;
    }

    public static String getTag() {
        return TAG;
    }

    public static void setMdidReady(boolean val) {
        mdidReady = val;
    }

    public static Application getApplicationInstance() {
        return sInstance;
    }

    public static void setCellularReady(boolean val) {
        cellularReady = val;
    }

    /**
     * On API 28 and above, uses reflection to get the current ActivityThread and sets its
     * mHiddenApiWarningShown field to true; below API 28 it returns at once. Any reflection
     * failure is printed and ignored.
     */
    public final void enableHiddenApiExemption() {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            return;
        }

        try {
            Class<?> clazz = Class.forName("android.app.ActivityThread");
            Method currentActivityThread = clazz.getDeclaredMethod("currentActivityThread");
            currentActivityThread.setAccessible(true);
            Object activityThread = currentActivityThread.invoke(null);
            Field mHiddenApiWarningShown = clazz.getDeclaredField("mHiddenApiWarningShown");
            mHiddenApiWarningShown.setAccessible(true);
            mHiddenApiWarningShown.setBoolean(activityThread, true);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void initFaceBeautyIfMainProcess() {
        // The cheap checks run before taking the lock: already started, consent, the user setting,
        // and the main process, which is identified by a process name equal to the package name.
        if (faceReady || !PrivacyPolicy.isAgreed()) {
            return;
        }
        if (!UserSession.INSTANCE.isFaceUnityEnabledWith(true)) {
            return;
        }
        if (!getPackageName().equals(getProcessNameFromContext(this))) {
            return;
        }

        // The second faceReady check under initLock ensures only one caller wins the flip from
        // false to true, even when two threads pass the first check.
        synchronized (initLock) {
            if (faceReady) {
                return;
            }
            faceReady = true;
        }

        // The renderer setup runs on the background executor, so this method returns immediately.
        ThreadExecutors.execute(this::setupFaceBeauty);
    }

    /**
     * At most one successful run per instance: the flag is set only after initUpdateSdk returns,
     * so if that call throws, the next call tries again.
     */
    public synchronized void initApkUpdate() {
        if (updateInitialized) {
            return;
        }
        initUpdateSdk();
        updateInitialized = true;
    }

    public final void setInstance(GApplication application) {
        sInstance = application;
    }

    /**
     * Accepts a result only for the current appId. A mismatch returns without touching
     * pendingCallbacks, so those callbacks stay queued for the newer request. For example,
     * success=true with epoch 3 caches the result with cacheEpoch 3, while success=true with epoch
     * 0 clears the cache yet still reports success to the callbacks.
     */
    public final void dispatchPreLoginResult(boolean success, String appId, int code1, String result1, int code2, String result2, long callbackEpoch) {
        final List<ResultCallback> callbacks;
        synchronized (stateLock) {
            // 已切换到其他 appId ⇒ 本次结果作废，不能覆盖新配置状态。
            if (!TextUtils.equals(currentAppId, appId)) {
                return;
            }
            preLoginInProgress = false;
            preLoginCached = success && callbackEpoch > 0;
            cacheTimeMs = preLoginCached ? SystemClock.elapsedRealtime() : 0L;
            cacheEpoch = preLoginCached ? callbackEpoch : 0L;
            // The list is copied and cleared inside the lock and the callbacks are posted outside
            // it, so a callback that calls preLogin again starts from an empty queue and does not
            // run while stateLock is held.
            callbacks = new ArrayList<>(pendingCallbacks);
            pendingCallbacks.clear();
        }
        // 回调在主线程执行。
        for (ResultCallback callback : callbacks) {
            if (callback == null) {
                continue;
            }
            final ResultCallback cb = callback;
            mainHandler.post(() -> cb.onResult(success, code1, result1, code2, result2));
        }
    }

    public final boolean isMainProcess(String processName) {
        // The main process has the package name as its process name; a null or empty name counts
        // as not main.
        return !TextUtils.isEmpty(processName) && TextUtils.equals(processName, getPackageName());
    }

    public final void installHttpCache() {
        try {
            // Installs a 64 MiB response cache for HttpURLConnection in the "svga" folder under
            // the app cache directory; it depends on sInstance already being set.
            HttpResponseCache.install(new File(sInstance.getCacheDir().getAbsolutePath(), "svga"), 64 * 1024 * 1024);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the local consent flag, treating a read failure as not agreed, and writes the result
     * back. When agreed, bootstrap and session start right away; otherwise the DataStore copy is
     * fetched asynchronously and onPrivacyResult decides.
     */
    public final void syncPrivacyConsent() {
        boolean agreed = false;
        try {
            agreed = PrivacyPolicy.isAgreed();
        } catch (Throwable t) {
            Logger4.error(TAG, "syncPrivacyConsentState failed: " + t.getMessage());
        }
        PrivacyPolicy.setAgreed(agreed);
        if (agreed) {
            StartupBootstrap.prepare();
            SessionInitializer.startSession(this);
            return;
        }
        DataStoreUtil.INSTANCE.syncUserAgreementFromDataStoreAsync(remoteAgreed -> onPrivacyResult(remoteAgreed));
    }

    public final String getRunningProcessName() {
        int pid = android.os.Process.myPid();
        ActivityManager am = (ActivityManager) getApplicationContext().getSystemService(ACTIVITY_SERVICE);
        String processName = "";
        if (am != null && am.getRunningAppProcesses() != null) {
            // When several entries share this pid, the last one wins; an empty string is returned
            // if none matches or the service is unavailable.
            for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
                if (info.pid == pid) {
                    processName = info.processName;
                }
            }
        }
        return processName;
    }

    public final void scheduleSyncPush(String reason) {
        // With lastSyncTime 10 000 and now 20 000, diff 10 000 is under 15 000 and the call is
        // dropped; at now 26 000 it proceeds. A negative diff after a clock change also proceeds.
        long now = System.currentTimeMillis();
        long diff = now - lastSyncTime;
        if (diff >= 0 && diff < PUSH_SYNC_INTERVAL_MS) return;
        lastSyncTime = now;
        // The sync itself runs on the main thread 800 ms later; lastSyncTime is updated now, so
        // further calls during that delay are throttled.
        ThreadExecutors.postOnMainThreadDelayed(() -> syncPushOnForeground(reason), 800);
    }

    /**
     * Sets the SDK pre-fetch timeout, then raises any positive value below newTimeoutSec stored
     * under the three keys in that preferences file. With newTimeoutSec 9, a stored 5 becomes 9,
     * while a missing key (read as -1), a 0, or any value of 9 or more is left unchanged. All
     * errors are swallowed.
     */
    public final void fixOneKeyCacheTimeout(Context context, int newTimeoutSec) {
        try {
            OneKeyLoginManager.getInstance().setTimeOutForPreLogin(newTimeoutSec);
        } catch (Throwable ignored) {
        }
        if (context == null) {
            return;
        }
        try {
            SharedPreferences sp =
                    context.getSharedPreferences("cl_jm_file", Context.MODE_PRIVATE);
            if (sp == null) {
                return;
            }
            int e6 = sp.getInt("cl_jm_e6", -1);
            int e7 = sp.getInt("cl_jm_e7", -1);
            int e8 = sp.getInt("cl_jm_e8", -1);
            if ((e6 > 0 && e6 < newTimeoutSec)
                    || (e7 > 0 && e7 < newTimeoutSec)
                    || (e8 > 0 && e8 < newTimeoutSec)) {
                SharedPreferences.Editor editor = sp.edit();
                if (e6 > 0 && e6 < newTimeoutSec) {
                    editor.putInt("cl_jm_e6", newTimeoutSec);
                }
                if (e7 > 0 && e7 < newTimeoutSec) {
                    editor.putInt("cl_jm_e7", newTimeoutSec);
                }
                if (e8 > 0 && e8 < newTimeoutSec) {
                    editor.putInt("cl_jm_e8", newTimeoutSec);
                }
                // apply writes asynchronously, and only runs when at least one key needed raising.
                editor.apply();
                Logger4.debug("shanyan_Dlog", "已修正旧版残留闪验超时缓存 -> " + newTimeoutSec + "s");
            }
        } catch (Throwable ignored) {
        }
    }

    /**
     * Compares the stored reset date with today's date as yyyy-MM-dd. When the stored value is
     * empty or differs, it records the current time through setLastResetTime and zeroes the daily
     * count and flag.
     */
    public final void resetDailyStateIfNeeded() {
        if (!UserSession.INSTANCE.getLastResetDate().isEmpty() && UserSession.INSTANCE.getLastResetDate().equals(CdxDateUtils.timestampToStr(System.currentTimeMillis() + "", "yyyy-MM-dd"))) {
            return;
        }
        UserSession.INSTANCE.setLastResetTime(System.currentTimeMillis());
        UserSession.INSTANCE.setDailyCount(0);
        UserSession.INSTANCE.setDailyFlag(0);
    }

    /**
     * Returns the name of the running process whose pid matches this one, or null if the process
     * list is unavailable or no entry matches with a non-null name.
     */
    public String getProcessNameFromContext(Context context) {
        List<ActivityManager.RunningAppProcessInfo> processInfoList =
                ((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getRunningAppProcesses();
        if (processInfoList == null) {
            return null;
        }
        int pid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo appProcess : processInfoList) {
            if (appProcess.pid == pid) {
                if (appProcess.processName != null) {
                    return appProcess.processName;
                }
            }
        }
        return null;
    }

    /**
     * 预热蜂窝网络并刷新闪验预取号。
     * 条件：隔离模式直接跳过；未同意隐私协议或配置未开启一键登录时跳过；
     * 预取号次数未达上限时才激活蜂窝并刷新预取号。
     */
    public void warmUpCellular(String reason) {
        // Warm-up is skipped entirely in isolated mode, without consent, or when one-key login is
        // disabled by configuration.
        if (RuntimeGuard.isIsolated()) {
            return;
        }
        if (!PrivacyPolicy.isAgreed() || !UserSession.INSTANCE.isOneKeyConfigEnabled()) {
            return;
        }
        // A configured limit of 0 or less falls back to 5; with a retry count of 5 and no valid
        // limit, the method returns before touching the network.
        int maxPreLogin = UserSession.INSTANCE.getOneKeyMaxRetries();
        if (maxPreLogin <= 0) {
            maxPreLogin = 5;
        }
        if (UserSession.INSTANCE.getCellularRetryCount() >= maxPreLogin) {
            return;
        }
        OneKeyLoginUtils.acquireCellularNetworkForOneKey(appContext, CELLULAR_TIMEOUT_MS, "warmUp:" + reason);
        // 紧接着刷新闪验预取号。预热不传业务回调，结果只缓存供后续一键登录复用。
        preLogin(null);
    }

    public final void initRuntimeHelper() {
        Router.init(sInstance);
    }

    /**
     * 仅执行一次核心初始化。
     */
    public void startCoreOnce() {
        // The flag is set before running, so a call made during startup sees true and skips.
        if (!coreStarted) {
            coreStarted = true;
            runCoreStartup();
        }
    }

    /**
     * 核心初始化。
     */
    public final void runCoreStartup() {
        startCoreServices();
    }

    public final void startCoreServices() {
        // Order as run: update SDK, HTTP cache, app components, watchdog stop, default TLS
        // factory, then Retrofit setup.
        initApkUpdate();
        installHttpCache();
        initAppComponents();
        WatchDogKillerUtil.stopWatchDog();
        handleSslHandshake();
        RetrofitProvider.INSTANCE.init(this);
    }

    public final void initBugly() {
        if (RuntimeGuard.isIsolated()) {
            return;
        }
        // buglyInitialized is set only once the main-process check passes, so each non-main
        // process skips and logs every time it calls this.
        if (buglyInitialized) {
            return;
        }

        String processName = resolveProcessName();
        if (!isMainProcess(processName)) {
            Logger4.info(TAG, "skip bugly init for process: " + processName);
            return;
        }
        buglyInitialized = true;
        // Past the isMainProcess check, this is always true, so upload is enabled and the process
        // type is recorded as "main".
        boolean isMain = TextUtils.equals(getPackageName(), processName);

        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(getApplicationContext());
        strategy.setAppVersion(AppUtils.getAppVersionName());//App的版本
        strategy.setAppPackageName(AppUtils.getAppPackageName());//App的包名
        strategy.setAppChannel(ManifestUtils.getChannelNo());//App渠道
        // Reports are delayed 20 000 ms after startup.
        strategy.setAppReportDelay(20000);//20s
        strategy.setUploadProcess(isMain);//仅主进程上报
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false, strategy);
        CrashReport.putUserData(getApplicationContext(), PROCESS_NAME_KEY, processName);
        CrashReport.putUserData(getApplicationContext(), PROCESS_TYPE_KEY, isMain ? "main" : "sub");
        CrashReport.putUserData(getApplicationContext(), PROCESS_PID_KEY, String.valueOf(android.os.Process.myPid()));
        Logger4.info(TAG, "initBuglyIfNeeded success, process=" + processName);
    }

    /**
     * Runs from onCreate; any failure is logged and not rethrown, so startup continues without
     * crash reporting.
     */
    public final void initBuglyOnProcessStart() {
        try {
            if (PrivacyPolicy.isAgreed()) {
                initBugly();
            }
        } catch (Throwable t) {
            Logger4.error(TAG, "initBuglyOnProcessStartIfNeeded failed: " + t.getMessage());
        }
    }

    public void initPushSdk() {
        // Requires consent, a non-isolated runtime, and no earlier successful start.
        if (RuntimeGuard.isIsolated() || pushInitialized || !PrivacyPolicy.isAgreed()) {
            return;
        }
        PushSdkController.start(this);
        pushInitialized = true;
    }

    public final void installUncaughtHandler() {
        // Replaces the process-wide default handler, so every thread without its own handler
        // reports through CrashHandler; sInstance must already be set.
        Thread.setDefaultUncaughtExceptionHandler(new CrashHandler(sInstance));
    }

    public final void initUpdateSdk() {
        UpdateConfig config = new UpdateConfig();
        config.setAutoCheck(true);
        config.setShowDialog(true);
        config.setApkName("updataApk");
        UpdateManager.getInstance().startUpdate(config);
    }

    /**
     * Skips device identifier setup in isolated mode or on a runtime flagged as risky; a library
     * failure is printed and ignored.
     */
    public final void initMdid() {
        if (RuntimeGuard.isIsolated()) {
            return;
        }
        if (RiskyRuntimeChecker.isRisky()) {
            Logger4.info(TAG, "skip mdid init for risky runtime");
            return;
        }
        try {
            JLibrary.InitEntry(appContext);
        } catch (Throwable t) {
            t.printStackTrace();
        }
    }

    public void initOnLaunch() {
        // Consent is checked twice because the intervening calls run either way; the push token is
        // cleared before initPushSdk may start the push SDK.
        Logger4.info(TAG, "initLunch initOnMainProcess");
        if (PrivacyPolicy.isAgreed()) {
            StartupBootstrap.prepare();
            markPrivacyReady();
        }
        UserSession.INSTANCE.setPushToken("");
        markInitialized();
        if (PrivacyPolicy.isAgreed()) {
            initBugly();
        }
        initPushSdk();
        // Face setup waits 3 s on the main thread and then hands the real work to the background
        // executor; the deferred tasks run on the executor at once.
        ThreadExecutors.postOnMainThreadDelayed(this::initFaceBeautyIfMainProcess, 3000);
        ThreadExecutors.execute(this::onLaunchDeferred);
    }

    public final void scheduleFaceBeauty() {
        initFaceBeautyIfMainProcess();
    }

    public final void markInitialized() {
        if (!mainInitialized) {
            mainInitialized = true;
            Logger4.info(TAG, "initOnMainProcess");
        }
    }

    public final void markPrivacyReady() {
        privacyReady = true;
    }

    public final void initRxErrorHandler() {
        // Errors RxJava cannot deliver are logged as warnings instead of reaching the thread's
        // uncaught exception handler.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) throws Exception {
                Logger4.warn("RxJavaPlugins", throwable);
            }
        });
    }

    public final void initAppComponents() {
        AppComponentManager.getInstance().init(this);
    }

    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate, so it cannot rely on appContext or sInstance, which are only set
        // in onCreate.
        AppInitializer.initialize(this);
    }

    public final void registerWeChat() {
        if (RuntimeGuard.isIsolated()) {
            return;
        }
        // Registers the app ID read from the manifest meta-data with the WeChat API; skipped in
        // isolated mode.
        IWXAPI api = WXAPIFactory.createWXAPI(this, ManifestUtils.getMetaWXAppId(), false);
        //将应用的appId注册到微信
        api.registerApp(ManifestUtils.getMetaWXAppId());
    }

    public void initX5() {
        // The callback only logs the load status; nothing waits on it.
        QbSdk.PreInitCallback cb = new QbSdk.PreInitCallback() {
            @Override
            public void onViewInitFinished(boolean loaded) {
                Logger4.log("onViewInitFinished is " + loaded);
            }

            @Override
            public void onCoreInitFinished() {
                Logger4.log("onViewInitFinished is Finished");
            }
        };
        //x5内核初始化接口
        QbSdk.initX5Environment(this, cb);
        HashMap<String, Object> map = new HashMap<>();
        map.put("use_speedy_classloader", true);
        map.put("use_dexloader_service", true);
        QbSdk.initTbsSettings(map);
    }


    /**
     * 清除预取号缓存并重置状态，使下次一键登录可重新拉取号码。
     *
     * @param clearScriptCache 是否同时调用 OneKeyLoginManager.clearScripCache
     */
    public void clearPreLoginState(boolean clearScriptCache) {
        synchronized (stateLock) {
            preLoginCached = false;
            cacheTimeMs = 0;
            cacheEpoch = 0;
        }
        if (clearScriptCache && appContext != null) {
            try {
                OneKeyLoginManager.getInstance().clearScripCache(appContext);
            } catch (Throwable ignore) {
            }
        }
    }

    @Override
    public Resources getResources() {
        Resources resources = super.getResources();
        // Forces a font scale of 1.0 so the system text size setting does not resize app text; the
        // shared configuration is edited in place and reapplied only when the scale differs.
        if (resources != null && resources.getConfiguration().fontScale != 1.0f) {
            Configuration configuration = resources.getConfiguration();
            configuration.fontScale = 1.0f;
            resources.updateConfiguration(configuration, resources.getDisplayMetrics());
        }
        return resources;
    }

    /**
     * Same test that preLogin uses for a cache hit, plus a non-empty appId; the cellular epoch is
     * read before taking the lock.
     */
    public boolean isPreLoginCacheValid() {
        final String appId = getOneKeyAppId();
        final long currentEpoch = OneKeyLoginUtils.getCellularEpoch();
        synchronized (stateLock) {
            return preLoginCached
                    && !preLoginInProgress
                    && !TextUtils.isEmpty(appId)
                    && TextUtils.equals(currentAppId, appId)
                    && cacheEpoch == currentEpoch
                    && SystemClock.elapsedRealtime() - cacheTimeMs < PRELOGIN_CACHE_MS;
        }
    }

    public final void setupFaceBeauty() {
        try {
            FURenderer.getInstance().setup(this);
        } catch (Throwable t) {
            // Clearing the flag lets a later initFaceBeautyIfMainProcess call retry the setup.
            faceReady = false;
            Logger4.error(TAG, "ensureFaceBeautyReady failed: " + t.getMessage());
        }
    }

    /**
     * Runs on the background executor started by initOnLaunch.
     */
    public final void onLaunchDeferred() {
        initMdid();
        registerWeChat();
        resetDailyStateIfNeeded();
    }

    /**
     * Callback for the asynchronous consent sync; a false answer leaves everything uninitialized.
     */
    public final void onPrivacyResult(boolean agreed) {
        if (!agreed) {
            return;
        }
        StartupBootstrap.prepare();
        SessionInitializer.startSession(this);
        initBugly();
        markPrivacyReady();
    }

    public final void syncPushOnForeground(String reason) {
        try {
            // Starts the push SDK directly without checking pushInitialized, then sends a
            // permission snapshot; failures are logged through both loggers.
            PushSdkController.start(this);
            // 上报系统权限快照
            AppPermissionSnapshotReporter.report("foreground_push_sync", false);
            String message = "syncPushOnForeground reason=" + reason;
            Logger4.debug(TAG, message);
            Log.i(TAG, message);
        } catch (Throwable throwable) {
            Logger4.debug(TAG, "syncPushOnForeground failed: " + throwable.getMessage());
            Log.w(TAG, "syncPushOnForeground failed", throwable);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Calling getResources resets the scale to 1.0 before the change reaches the base class.
        if (newConfig.fontScale != 1.0f) {
            getResources();
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // appContext and sInstance are set first because later steps and helpers read them.
        appContext = getApplicationContext();
        setInstance(this);
        MMKV.initialize(this);
        // Crash reporting starts right after storage and before the rest of setup, but only when
        // consent is already stored.
        initBuglyOnProcessStart();

        registerLifecycleCallbacks();
        ScreenshotPolicyCoordinator.install();

        AssetEmojiUtils.INSTANCE.bindContext(appContext);
        // 同步隐私协议同意状态；本地未同意时异步同步后再决定是否初始化会话。
        syncPrivacyConsent();
        // 表情索引与通知通道在后台线程初始化，不阻塞启动。
        ThreadExecutors.execute(() -> {
            try {
                AssetEmojiUtils.INSTANCE.init(appContext);
            } catch (Throwable t) {
                Log.w(TAG, "async AssetEmojiUtils init failed", t);
            }
            try {
                NotificationChannelCleaner.cleanupLegacyChannels(appContext);
                PushNotificationHelper.initNotifications(appContext);
            } catch (Throwable t) {
                Log.w(TAG, "async notification channel sync failed", t);
            }
        });
        // Network errors from shared config calls go to the common handler.
        CommonConfig.globalErrorHandler = NetworkErrorHandler.errorHandler;
        // 设置全局默认 Header/Footer
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // The header is tinted with the primary color on a white background; the footer below
            // uses a 12-size title and icon.
            layout.setPrimaryColorsId(R.color.colorPrimary, android.R.color.white);//全局设置主题颜色
            return new RefreshSvgaHeader(context);
        });
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            layout.setPrimaryColorsId(android.R.color.white);//全局设置主题颜色
            return new CustomClassicsFooter(context)
                    .setTextSizeTitle(12)
                    .setDrawableSize(12);
        });
        initRxErrorHandler();
        // Gives the config center the default Retrofit instance before the router and session
        // start.
        ConfigCenter.INSTANCE.setRetrofit(RetrofitProvider.INSTANCE.getDefaultRetrofit());
        AppMonitorReporter.init(this);
        ActivityHooks.install(this);
        initRuntimeHelper();
        if (PrivacyPolicy.isAgreed()) {
            SessionInitializer.startSession(this);
        }
        // 支付渠道为空时使用默认支付渠道。
        if (TextUtils.isEmpty(UserSession.INSTANCE.getPayTag())) {
            UserSession.INSTANCE.setPayTag(RechargeConstant.PayTagEnum.PAY_DEF.name());
        }
        // Cleared at the end of the first onCreate, so later launches report false.
        UserSession.INSTANCE.setFirstLaunch(false);
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        Glide.get(this).clearMemory();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Router.getInstance().destroy();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        // When the UI is hidden, the image memory cache is cleared completely; every level is also
        // passed on to Glide's own trimming.
        if (level == TRIM_MEMORY_UI_HIDDEN) {
            Glide.get(this).clearMemory();
        }
        Glide.get(this).onTrimMemory(level);
    }

    /**
     * 主动触发闪验预取号。
     * 隔离模式、未同意隐私协议或 appId 为空时立即回调失败；缓存有效时直接回调成功；
     * 同一 appId 已在进行中时，本次回调跟随当前请求的结果。
     */
    public void preLogin(ResultCallback callback) {
        // 隔离模式立即回调失败，避免业务方等待 callback
        if (RuntimeGuard.isIsolated()) {
            if (callback != null) {
                mainHandler.post(() -> callback.onResult(false, -1, "isolated deployment", -1, ""));
            }
            return;
        }
        if (!PrivacyPolicy.isAgreed()) {
            Logger4.error("shanyan_Dlog", "闪验准备跳过：用户尚未同意隐私政策");
            if (callback != null) {
                mainHandler.post(() -> callback.onResult(false, -2, "privacy not agreed", -1, ""));
            }
            return;
        }
        String appId = getOneKeyAppId();
        if (TextUtils.isEmpty(appId)) {
            // 空 appId：立即回调失败，避免业务方悬挂
            if (callback != null) {
                mainHandler.post(() -> callback.onResult(false, -1, "empty appId", -1, ""));
            }
            return;
        }

        // 先申请蜂窝网络，再进行闪验预取号
        OneKeyLoginUtils.acquireCellularNetworkForOneKey(appContext, CELLULAR_TIMEOUT_MS, "prepareOneKey");

        long currentEpoch = OneKeyLoginUtils.getCellularEpoch();
        boolean isReconnect;
        boolean needInit;
        synchronized (stateLock) {
            // Example: a result cached at epoch 4, with the network now at epoch 5, misses the
            // cache and sets isReconnect, so the SDK's script cache is cleared before the refetch.
            long elapsed = SystemClock.elapsedRealtime() - cacheTimeMs;
            boolean sameEpoch = cacheEpoch == currentEpoch;
            boolean cacheValid = preLoginCached
                    && !preLoginInProgress
                    && TextUtils.equals(currentAppId, appId)
                    && sameEpoch
                    && elapsed < PRELOGIN_CACHE_MS;
            if (cacheValid) {
                if (callback != null) {
                    // 缓存命中：直接返回闪验预取号成功码（1022），保持与 SDK 回调一致的语义
                    mainHandler.post(() -> callback.onResult(true, 1022, "cached", 1022, "cached"));
                }
                return;
            }
            isReconnect = preLoginCached && !sameEpoch;
            // 本次请求最终结果由 dispatchPreLoginResult 统一回调。
            if (callback != null) {
                // The callback is queued before the in-progress check, so it is answered by
                // whichever request finishes for this appId.
                pendingCallbacks.add(callback);
            }
            // 若同 appId 已在进行中，跟随首次结果，避免重复请求。
            if (preLoginInProgress && TextUtils.equals(currentAppId, appId)) {
                Logger4.debug("shanyan_Dlog", "闪验准备中，复用当前初始化 appId=" + appId);
                return;
            }
            // Starting a new request drops any old cache and claims currentAppId, so late results
            // from a previous appId are ignored.
            preLoginInProgress = true;
            preLoginCached = false;
            cacheTimeMs = 0L;
            cacheEpoch = 0L;
            currentAppId = appId;
            needInit = !TextUtils.equals(initializedAppId, appId);
        }
        if (isReconnect && appContext != null) {
            try {
                OneKeyLoginManager.getInstance().clearScripCache(appContext);
                Logger4.debug("shanyan_Dlog", "蜂窝通道曾断连重拨，已清理旧私网IP预取号缓存 "
                        + "epoch=" + currentEpoch);
            } catch (Throwable ignored) {
            }
        }
        Logger4.debug("shanyan_Dlog", "闪验准备开始 appId=" + appId + ", skipSdkInit=" + !needInit);
        // Runs on every real request so stored timeouts below 9 seconds are raised before the SDK
        // runs.
        fixOneKeyCacheTimeout(appContext, PRELOGIN_TIMEOUT_SEC);

        if (needInit) {
            try {
                OneKeyLoginManager.getInstance().init(appContext, appId, new InitListener() {
                    @Override
                    public void getInitStatus(int code, String res) {
                        Logger4.debug("shanyan_Dlog", "闪验初始化_code：" + code + "，res：" + res);
                        // Only code 1022 counts as a successful init; any other code fails all
                        // queued callbacks with epoch 0.
                        if (code != 1022) {
                            dispatchPreLoginResult(false, appId, code, res, -1, "", 0L);
                            return;
                        }
                        // Records the initialized appId under the lock so the next preLogin for it
                        // skips init; the phone info request then uses the epoch current at that
                        // moment.
                        synchronized (getStateLock(GApplication.this)) {
                            setInitializedAppId(GApplication.this, appId);
                        }
                        // 拉取手机号预取号，结果由 requestPhoneInfo 回调
                        requestPhoneInfoFor(GApplication.this, appId, code, res, OneKeyLoginUtils.getCellularEpoch());
                    }
                });
            } catch (Throwable t) {
                Logger4.debug("shanyan_Dlog", "闪验初始化异常：" + t.getMessage());
                dispatchPreLoginResult(false, appId, -1, String.valueOf(t.getMessage()), -1, "", 0L);
            }
        } else {
            // SDK 已初始化，直接拉取手机号预取号
            requestPhoneInfoFor(this, appId, 1022, "sdkInitCached", currentEpoch);
        }
    }

    /**
     * 一键登录配置同步后的钩子。
     * <p>
     * 关闭一键登录时清空预取号状态、缓存与等待中的回调，并释放蜂窝网络；
     * appId 变化时另外清空已初始化的 appId。
     */
    public void onOneKeyConfigSynced() {
        boolean enabled = UserSession.INSTANCE.isOneKeyConfigEnabled();
        String appId = getOneKeyAppId();
        final List<ResultCallback> dropped = new ArrayList<>();
        synchronized (stateLock) {
            if (!enabled) {
                preLoginInProgress = false;
                preLoginCached = false;
                cacheTimeMs = 0L;
                cacheEpoch = 0L;
                currentAppId = "";
                dropped.addAll(pendingCallbacks);
                pendingCallbacks.clear();
            } else if (!TextUtils.isEmpty(currentAppId) && !TextUtils.equals(currentAppId, appId)) {
                preLoginInProgress = false;
                preLoginCached = false;
                cacheTimeMs = 0L;
                cacheEpoch = 0L;
                currentAppId = "";
                initializedAppId = "";
                dropped.addAll(pendingCallbacks);
                pendingCallbacks.clear();
            }
        }
        // Dropped callbacks are failed with -1 outside the lock, on the main thread.
        for (ResultCallback callback : dropped) {
            if (callback == null) {
                continue;
            }
            final ResultCallback cb = callback;
            mainHandler.post(() -> cb.onResult(false, -1, "one-key config changed", -1, ""));
        }
        if (!enabled) {
            // The cellular network is released only when one-key login is turned off, not when the
            // appId changes.
            OneKeyLoginUtils.releaseCellularNetworkForOneKey("configDisabled");
        }
        Logger4.debug("shanyan_Dlog", "闪验配置已同步 enabled=" + enabled + ", appId=" + appId);
    }

    public final void registerLifecycleCallbacks() {
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            // The last resumed activity, cleared on pause or destroy; the deferred check below
            // compares against it.
            public Activity resumedActivity;

            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                startedActivityCount++;
                // The first started activity marks the app foreground and asks for a throttled
                // push sync.
                if (startedActivityCount == 1) {
                    ForegroundTracker.setForeground(true);
                    scheduleSyncPush("activityStarted:" + activity.getClass().getSimpleName());
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                resumedActivity = activity;
                if (PrivacyPolicy.isAgreed()) {
                    com.torletor.lib_common.selfim.SelfImPublicAccostReceipts.syncOnResume();
                }
                // Posted to the decor view so the check runs after resume, and it bails out if
                // another activity has resumed since, if this one is finishing or destroyed,
                // without consent, or during do-not-disturb.
                activity.getWindow().getDecorView().post(() -> {
                    if (resumedActivity != activity || activity.isFinishing() || activity.isDestroyed()
                            || !PrivacyPolicy.isAgreed() || DoNotDisturb.isActive()) {
                        return;
                    }
                    try {
                        if (IncomingCallManager.getInstance().hasPendingCall()) {
                            Log.i(GApplication.getTag(), "restored pending incoming call on activity resume");
                        }
                    } catch (RuntimeException exception) {
                        Log.w(GApplication.getTag(), "incoming call foreground recovery failed", exception);
                    }
                });
            }

            @Override
            public void onActivityPaused(Activity activity) {
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }

            @Override
            public void onActivityStopped(Activity activity) {
                // Floored at 0 so a stop without a matching start cannot push the count negative;
                // reaching 0 marks the app background.
                startedActivityCount = Math.max(0, startedActivityCount - 1);
                if (startedActivityCount == 0) {
                    ForegroundTracker.setForeground(false);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                // Tells the foreground tracker to let go of this activity's window before the
                // reference is cleared.
                ForegroundTracker.releaseWindow(activity.getWindow());
                if (resumedActivity == activity) {
                    resumedActivity = null;
                }
            }
        });
    }

    /**
     * Asks the SDK for phone info and always ends in dispatchPreLoginResult, with the init result
     * passed as code1/res1. The epoch is passed on only if the fetch succeeded and the cellular
     * epoch is unchanged since the request. If the request was made at epoch 2 and the network
     * moved to 3, success is still reported but not cached.
     */
    public final void requestPhoneInfo(final String appId, final int code1, final String res1, final long callbackEpoch) {
        try {

            OneKeyLoginManager.getInstance().getPhoneInfo(new GetPhoneInfoListener() {

                @Override
                public void getPhoneInfoStatus(int code, String result) {
                    Logger4.debug("shanyan_Dlog", "闪验预取号_code：" + code + "，res：" + result);
                    boolean success = code == 1022;
                    long currentEpoch = OneKeyLoginUtils.getCellularEpoch();
                    dispatchPreLoginResult(
                            success,
                            appId,
                            code1,
                            res1,
                            code,
                            result,
                            success && currentEpoch == callbackEpoch ? currentEpoch : 0L
                    );
                }

            });
        } catch (Throwable t) {
            Logger4.debug("shanyan_Dlog", "闪验预取号异常：" + t.getMessage());
            // A throw from the SDK call becomes a failure for all queued callbacks, with the
            // message as result2.
            dispatchPreLoginResult(false, appId, code1, res1, -1, String.valueOf(t.getMessage()), 0L);
        }
    }


    /**
     * Tries the activity manager lookup, then the running-process scan, then /proc cmdline, and
     * returns an empty string if all three fail.
     */
    public final String resolveProcessName() {
        String processName = getProcessNameFromContext(this);
        if (TextUtils.isEmpty(processName)) {
            processName = getRunningProcessName();
        }
        if (TextUtils.isEmpty(processName)) {
            processName = readProcessCmdline(android.os.Process.myPid());
        }
        return TextUtils.isEmpty(processName) ? "" : processName.trim();
    }

    public final String getOneKeyAppId() {
        String configAppId = UserSession.INSTANCE.getOneKeyAppIdConfig();
        // A configured appId wins; an empty config falls back to the built-in constant, so the
        // result is never empty.
        return TextUtils.isEmpty(configAppId) ? "YOUR_ONE_KEY_APP_ID" : configAppId;
    }

    /**
     * 预取号/一键登录最终结果回调。
     * <p>
     * code1/result1：初始化或直接成功的原始结果；
     * code2/result2：预取号阶段最终成功或失败的原始结果，若未执行预取号则为 -1 与空串。
     */
    public interface ResultCallback {
        /**
         * Every call in this class reaches it through mainHandler.post, so it always runs on the
         * main thread.
         */
        void onResult(boolean success, int code1, String result1, int code2, String result2);
    }
}
