/*
 * TUICore service that ties TIM login events to push setup, online status and offline-push
 * routing. init registers the service and its events and creates a PushManager, but starting push
 * and the online text notifier waits for onAppRuntimeReady or a login event, and both also require
 * Environment2.isRuntimeReady and PrivacyPolicy.isAgreed. AtomicBoolean flags make each start
 * happen once, except that a failed notifier init clears its flag for a later retry. Login success
 * marks the user online and registers push; logout marks the user offline, and kick-off or an
 * expired signature go through handlePushClick, which can do the same.
 */
package com.ralbelia.pei.pushim;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.torletor.lib_common.commonui.GApplication;
import com.tencent.qcloud.tuicore.ServiceInitializer;
import com.tencent.qcloud.tuicore.TUICore;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuicore.interfaces.ITUINotification;
import com.tencent.qcloud.tuicore.interfaces.ITUIService;

import java.util.Map;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

import unnamed.UserSession;
import unnamed.Environment2;
import unnamed.ErrorReporter3;
import unnamed.OnlineStatusManager;
import unnamed.PrivacyPolicy;
import unnamed.PushClickRouter;
import unnamed.PushManager;

public class TIMAppService extends ServiceInitializer implements ITUIService, ITUINotification {
    public static final String TAG = "TIMAppService";
    public static final String PUSH_CLICK_TRACE_KEY = "PUSH_CLICK_TRACE";
    /**
     * Last instance passed through init; null until init runs.
     */
    public static TIMAppService instance;

    public PushManager pushManager;
    /**
     * Time of the last kick-off or signature-expiry event that passed the debounce in
     * handlePushClick.
     */
    public volatile long lastPushClickTime = 0;
    /**
     * Tracks login and logout events so a signature expiry is acted on only after a login.
     */
    public volatile boolean loggedIn = false;
    /**
     * Guards pushManager.start() so it runs once for this instance, even with concurrent callers.
     */
    public final AtomicBoolean runtimePushInitialized = new AtomicBoolean(false);
    public final AtomicBoolean onlineNotifierInitialized = new AtomicBoolean(false);

    /**
     * The PushManager is created here but not started; initService makes this object receive the
     * events handled in onNotifyEvent.
     */
    @Override
    public void init(Context context) {
        instance = this;
        Context appContext = context.getApplicationContext();
        pushManager = new PushManager(appContext);
        initService();
        Log.i(TAG, "init: defer TIM push and message listener init until application runtime is ready");
    }

    public static Context getAppContext() {
        return GApplication.getAppContext();
    }

    public final void initService() {
        TUICore.registerService("TIMAppService", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserKickedOffline", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserSigExpired", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserLoginSuccess", this);
        TUICore.registerEvent("eventLoginStateChanged", "eventSubKeyUserLogoutSuccess", this);
        TUICore.registerEvent("notifyRTCubeEventKey", "nofityIMLoginSuccessSubKey", this);
    }

    /**
     * Checks run in the order runtime ready, privacy agreed, not yet started; a missing
     * pushManager is rebuilt from the application context, and compareAndSet lets only one caller
     * reach start().
     */
    public final void ensureRuntimePushInitialized() {
        if (!Environment2.isRuntimeReady()) {
            return;
        }
        if (!PrivacyPolicy.isAgreed()) {
            Log.i(TAG, "ensureRuntimePushInitialized skip: privacy not agreed");
            return;
        }
        if (runtimePushInitialized.get()) {
            return;
        }
        if (pushManager == null) {
            Context appContext = getAppContext();
            if (appContext == null) {
                Log.w(TAG, "ensureRuntimePushInitialized skip: app context is null");
                return;
            }
            pushManager = new PushManager(appContext);
        }
        if (runtimePushInitialized.compareAndSet(false, true)) {
            pushManager.start();
            Log.i(TAG, "ensureRuntimePushInitialized success");
        }
    }

    public final void ensureOnlineMessageNotifierInitialized() {
        if (!Environment2.isRuntimeReady() || onlineNotifierInitialized.get()) {
            return;
        }
        if (!PrivacyPolicy.isAgreed()) {
            Log.i(TAG, "ensureOnlineMessageNotifierInitialized skip: privacy not agreed");
            return;
        }
        Context appContext = getAppContext();
        if (appContext == null) {
            Log.w(TAG, "ensureOnlineMessageNotifierInitialized skip: app context is null");
            return;
        }
        if (onlineNotifierInitialized.compareAndSet(false, true)) {
            try {
                OnlineTextMessageNotifier.init(appContext);
                Log.i(TAG, "ensureOnlineMessageNotifierInitialized success");
            } catch (Throwable t) {
                // Clearing the flag lets the next login success or runtime-ready call try again.
                onlineNotifierInitialized.set(false);
                Log.w(TAG, "ensureOnlineMessageNotifierInitialized failed", t);
            }
        }
    }

    /**
     * The notifier is set up before push starts, and an already logged-in user is registered at
     * once.
     */
    public void onAppRuntimeReady() {
        if (!PrivacyPolicy.isAgreed()) {
            Log.i(TAG, "onAppRuntimeReady skip: privacy not agreed");
            return;
        }
        ensureOnlineMessageNotifierInitialized();
        ensureRuntimePushInitialized();
        if (TUILogin.isUserLogined()) {
            registerPushManually();
        }
    }

    public static TIMAppService getInstance() {
        return instance;
    }

    /**
     * Handles kick-off and expired-signature events. The timestamp is stored before the login
     * check, so even an ignored event opens a new 1.5 second window; for example events at 1000
     * and 2000 ms leave the second ignored.
     */
    public final void handlePushClick(String action) {
        if (Environment2.isOfflineMode()) {
            return;
        }
        long now = System.currentTimeMillis();
        // Ignore repeated events within 1.5 seconds
        if (now - lastPushClickTime < 1500) {
            return;
        }
        lastPushClickTime = now;

        if (!UserSession.isLoggedIn()) {
            return;
        }

        OnlineStatusManager.setOnline(false);
        ErrorReporter3.report();
    }

    /**
     * If the runtime is not ready, ensureRuntimePushInitialized returns without starting push, yet
     * register() is still called on a created manager.
     */
    public void registerPushManually() {
        if (!PrivacyPolicy.isAgreed()) {
            Log.i(TAG, "registerPushManually skip: privacy not agreed");
            return;
        }
        ensureRuntimePushInitialized();
        if (pushManager == null) {
            Context appContext = getAppContext();
            if (appContext == null) {
                Log.w(TAG, "registerPushManually skip: app context is null");
                return;
            }
            pushManager = new PushManager(appContext);
        }
        pushManager.register();
    }

    /**
     * Only creates a PushManager when none exists; it neither starts nor registers it.
     */
    public void initBeforeLogin(int sdkAppId) {
        if (pushManager != null) {
            return;
        }
        Context appContext = getAppContext();
        if (appContext == null) {
            Log.w(TAG, "initBeforeLogin skip: app context is null");
            return;
        }
        pushManager = new PushManager(appContext);
    }

    @Override
    public void onNotifyEvent(String key, String subKey, Map<String, Object> param) {
        if ("eventLoginStateChanged".equals(key)) {
            if ("eventSubKeyUserKickedOffline".equals(subKey)) {
                handlePushClick(subKey);
            } else if ("eventSubKeyUserSigExpired".equals(subKey)) {
                // An expired signature is handled only when a login has been seen or TUILogin
                // still reports a user.
                if (loggedIn || TUILogin.isUserLogined()) {
                    handlePushClick(subKey);
                }
            } else if ("eventSubKeyUserLogoutSuccess".equals(subKey)) {
                loggedIn = false;
                OnlineStatusManager.setOnline(false);
            } else if ("eventSubKeyUserLoginSuccess".equals(subKey)) {
                // In offline mode a login success leaves status, notifier and push registration
                // untouched.
                if (!Environment2.isOfflineMode()) {
                    loggedIn = true;
                    OnlineStatusManager.setOnline(true);
                    ensureOnlineMessageNotifierInitialized();
                    registerPushManually();
                }
            }
        } else if ("notifyRTCubeEventKey".equals(key) && "nofityIMLoginSuccessSubKey".equals(subKey)) {
            // The offline push intent delivered with the IM login event is routed first; then any
            // stored pendingExt is routed and cleared so it is handled once.
            if (param != null) {
                Intent intent = (Intent) param.get("offlinePushIntentData");
                Objects.toString(intent);
                Objects.toString(param.keySet());
                PushClickRouter.handleOfflineIntent(intent, null);
            }
            if (!TextUtils.isEmpty(PushClickRouter.pendingExt)) {
                PushClickRouter.pendingExt.length();
                PushClickRouter.handleOfflineExt(PushClickRouter.pendingExt, null);
                PushClickRouter.pendingExt = null;
            }
        }
    }
}
