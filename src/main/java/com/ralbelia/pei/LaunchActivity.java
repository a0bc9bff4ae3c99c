/*
 * Runs the app's launch screen: it drops duplicate launcher starts, restores an active call from a
 * notification tap, and holds a copy of any push intent to replay once home is shown. After the
 * agreement callback, startLaunchFlow fetches the init config, and applyInitConfig writes it into
 * UserSession and the URL stores. A 2500 ms timeout, or an immediate start for a logged-in user
 * who has accepted privacy, can enter the app first, and enterStarted makes startInitFlow run
 * once. onEnterDelayed then opens home or login, and the home-ready callback releases the held
 * push intent. Ad attribution is read from intents, OpenInstall wake-up and install data, and a
 * stored default platform.
 */
package com.ralbelia.pei;

import android.app.ActivityManager;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.BaseBundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.fm.openinstall.OpenInstall;
import com.fm.openinstall.listener.AppInstallListener;
import com.fm.openinstall.listener.AppWakeUpAdapter;
import com.fm.openinstall.model.AppData;
import com.torletor.cdx.databinding.ActLaunchBinding;
import com.torletor.lib_center.call.AppCallKitFacade;
import com.torletor.lib_common.commonbase.baseview.BaseBindingActivity;
import com.torletor.lib_common.commonbase.utils.KotlinUtilKt;
import com.torletor.lib_common.commonui.GApplication;
import com.torletor.lib_common.commonui.utils.CdxConfigUtils;
import com.torletor.lib_common.commonui.utils.CdxUserUtils;
import com.torletor.lib_common.commonui.utils.LoginDynamicBackgroundHelper;
import com.torletor.lib_common.commonui.utils.OneKeyLoginUtils;
import com.torletor.lib_common.commonui.utils.SplashImageReplaceHelper;
import com.torletor.lib_common.commonui.widget.commdialog.AlterDialogUtil;
import com.torletor.lib_http.bean.AppConfigBean;
import com.tencent.qcloud.tuicore.CusSpUtils;
import com.tencent.qcloud.tuicore.TUILogin;
import com.tencent.qcloud.tuikit.tuicallengine.TUICallDefine;
import com.tencent.qcloud.tuikit.tuicallkit.base.TUICallingStatusManager;
import com.tencent.qcloud.tuikit.tuicallkit.selfrtc.SelfRtcCallUi;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.ralbelia.pei.douyin.DouyinAdConvertReporter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

import me.jessyan.autosize.internal.CancelAdapt;

import org.json.JSONObject;

import unnamed.AntiCapturePolicyManager;
import unnamed.RuntimeGuard;
import unnamed.SelfRtcPush;
import kotlin.Unit;
import kotlin.text.StringsKt;
import unnamed.Logger4;
import unnamed.PushClickRouter;
import unnamed.AppShortcutInstaller;
import unnamed.AppInfo;
import unnamed.UserAgreementHelp;
import unnamed.ServerUrls;
import unnamed.AppConfigManager;
import unnamed.ShareInviteFallbackResolver;
import kotlin.jvm.internal.Intrinsics;
import unnamed.RetrofitProvider;
import unnamed.OfflineMessageParser;
import unnamed.UserSession;
import unnamed.ApiBaseUrlManager;
import unnamed.ChannelUpdater;
import unnamed.KeyValueStore2;
import unnamed.ListChunker;
import unnamed.Navigator;
import unnamed.Environment2;
import unnamed.ThreadExecutors;
import kotlin.collections.CollectionsKt;

/**
 * Implements the autosize library's CancelAdapt marker, so this screen is left out of that
 * library's density adaptation.
 */
public final class LaunchActivity extends BaseBindingActivity<ActLaunchBinding> implements CancelAdapt {

    /**
     * Passes the held push intent to the push router with a null second argument.
     * dispatchPendingIntent calls it after a 450 ms delay.
     */
    public static void handleForcedIntent(Intent intent) { PushClickRouter.handleIntentForced(intent, null); }
    public final String logTag = "LaunchActivity";
    /**
     * Shared log tag that ties together the capture, dispatch and call-recovery steps of a push
     * tap.
     */
    public final String pushClickTrace = "PUSH_CLICK_TRACE";
    /**
     * Flipped to true only by the compareAndSet in startInitFlow. Once it is set, applyInitConfig
     * takes its late path and onNewIntent queries OpenInstall wake-up again.
     */
    public final AtomicBoolean enterStarted = new AtomicBoolean(false);
    /**
     * Set by onHomeReady when Navigator reports home is shown. Until then dispatchPendingIntent
     * only logs and keeps the intent.
     */
    public final AtomicBoolean homeReady = new AtomicBoolean(false);
    /**
     * One listener instance is reused by every wakeUpOpenInstall call, and it reports with scene
     * "wakeup".
     */
    public final WakeUpListener wakeUpListener = new WakeUpListener();
    /**
     * Holds a copy of the latest push intent only. A later capture replaces it, and
     * dispatchPendingIntent clears it before routing, so each capture is routed at most once.
     */
    public Intent pendingIntent;
    /**
     * Set when initView or onNewIntent finishes the activity early, so that initData does not
     * start the agreement and config flow.
     */
    public boolean skipInit;
    /**
     * Despite its name, this flag guards the 1200 ms install-data fetch so it is posted at most
     * once per activity instance.
     */
    public boolean splashTimerScheduled;
    /**
     * Guards the 3200 ms app-start report so it is posted at most once per activity instance.
     */
    public boolean adTimerScheduled;
    /**
     * Never started here. It is only cancelled and cleared in finish and onDestroy, and set from
     * outside through setTimer.
     */
    public CountDownTimer timer;

    /**
     * Exact, case-sensitive match on the three canonical names that normalizeAdPlatform returns.
     * Any other head it returns fails this check.
     */
    public final boolean isKnownAdPlatform(String platform) {
        return "douyin".equals(platform) || "kuaishou".equals(platform) || "toutiao".equals(platform);
    }

    /**
     * Lower-cases the input and keeps the first non-blank piece, then maps it to a canonical name.
     * Example: " DY_123 " becomes "dy_123", the head is "dy", and the result is "douyin". For
     * "oceanengine-x" the head contains "oceanengine", so the result is also "douyin". A blank
     * input returns "", and an unknown head such as "abc" is returned as it is.
     */
    public final String normalizeAdPlatform(String raw) {
        String value = StringsKt.trim(raw).toString().toLowerCase(Locale.ROOT);
        if (value.isEmpty()) return "";
        // Splits on any of the six separator strings with no limit. Only the first non-blank piece
        // is used afterward.
        Iterable<String> parts = (Iterable<String>) StringsKt.split(value, new String[]{"_", ":", "-", "/", "|", "."}, false, 0);
        String head = null;
        for (String s : parts) {
            if (!StringsKt.isBlank(s)) {
                head = s;
                break;
            }
        }
        // If every piece is blank, for example in "__", the whole lower-cased value is used as the
        // head.
        if (head == null) head = value;
        // The checks run in order and use substring matching. A head containing both "douyin" and
        // "toutiao" therefore maps to "douyin", and a longer word that contains a listed substring
        // also matches.
        if ("dy".equals(head) || head.contains("douyin") || head.contains("抖音") || head.contains("oceanengine")) return "douyin";
        if ("ks".equals(head) || head.contains("kuaishou") || head.contains("快手")) return "kuaishou";
        if ("tt".equals(head) || head.contains("toutiao") || head.contains("头条")) return "toutiao";
        return head;
    }

    /**
     * Accepts only text that starts with "{" after trimming. Arrays, plain strings and malformed
     * JSON all yield null, and parse errors are swallowed.
     */
    public final JSONObject parseJsonOrNull(String raw) {
        String value = StringsKt.trim(raw).toString();
        if (!value.startsWith("{")) return null;
        try { return new JSONObject(value); } catch (Throwable t) { return null; }
    }

    /**
     * Checks the keys in the given order and returns the first trimmed, non-empty value. optString
     * gives "" for a missing key, so a missing key just moves on to the next one. A null object
     * returns "".
     */
    public final String firstNonEmptyString(JSONObject object, String... keys) {
        if (object == null) return "";
        for (String key : keys) {
            String scalar = object.optString(key);
            String val = StringsKt.trim(scalar).toString();
            if (!val.isEmpty()) return val;
        }
        return "";
    }

    /**
     * A platform taken from the JSON payload wins over the scene value. Example: scene "ks" with
     * payload {"source":"dy_1"} gives "douyin". If the payload yields nothing known, scene "ks"
     * gives "kuaishou". If neither is known the result is "".
     */
    public final String resolveAdPlatform(String scene, String rawJson) {
        JSONObject json = parseJsonOrNull(rawJson);
        String jsonPlatform = normalizeAdPlatform(firstNonEmptyString(json,
                "adPlatform", "platform", "media", "source", "comeFrom", "utm_source"));
        if (isKnownAdPlatform(jsonPlatform)) return jsonPlatform;
        String sceneVal = normalizeAdPlatform(scene);
        if (isKnownAdPlatform(sceneVal)) return sceneVal;
        return "";
    }

    public final String extractAdPlatformFromIntent(Intent intent) {
        if (intent == null) return "";
        ArrayList<String> candidates = new ArrayList<>();
        Uri uri = intent.getData();
        if (uri != null) {
            for (String key : new String[]{"adPlatform", "platform", "media", "source", "comeFrom", "utm_source", "from", "channel"}) {
                String v = uri.getQueryParameter(key);
                if (v != null) {
                    CharSequence t = StringsKt.trim(v);
                    if (t.length() > 0) candidates.add(t.toString());
                }
            }
            String host = uri.getHost();
            if (host != null) { CharSequence t = StringsKt.trim(host); if (t.length() > 0) candidates.add(t.toString()); }
            for (String seg : uri.getPathSegments()) {
                CharSequence t = StringsKt.trim(seg);
                if (t.length() > 0) candidates.add(t.toString());
            }
        }
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            for (String key : extras.keySet()) {
                String lower = key.toLowerCase(Locale.ROOT);
                if (!lower.contains("platform") && !lower.contains("source") && !lower.contains("channel")
                        && !lower.contains("comefrom") && !"from".equals(lower)) continue;
                BaseBundle b = intent.getExtras();
                // Non-string extra values are turned into candidates through toString. Blank
                // values are dropped.
                Object raw = b != null ? b.get(key) : null;
                if (raw != null) {
                    CharSequence t = StringsKt.trim(raw.toString());
                    if (t.length() > 0) candidates.add(t.toString());
                }
            }
        }
        // Candidates are normalized lazily; the first known platform wins.
        for (Iterator iterator = ListChunker.mapAll(CollectionsKt.toList(candidates),
                c -> normalizeAdPlatform((String) c)).iterator(); iterator.hasNext(); ) {
            String c = (String) iterator.next();
            if (isKnownAdPlatform(c)) return c;
        }
        return "";
    }

    /**
     * Matches only the two exact, fully qualified call-screen class names. Null or blank input
     * returns false.
     */
    public final boolean isRtcActivityName(String className) {
        if (className == null || StringsKt.isBlank(className)) return false;
        return "com.tencent.qcloud.tuikit.tuicallkit.custom.view.RtcCallingActivity".equals(className)
                || "com.tencent.qcloud.tuikit.tuicallkit.custom.view.RtcCallActivity".equals(className);
    }

    /**
     * Reads the top activity of the first task listed by getAppTasks. Any missing link in the
     * chain, or any thrown error, yields "", so callers never see null.
     */
    public final String topActivityClassName() {
        try {
            ActivityManager am = getSystemService(ActivityManager.class);
            if (am == null) return "";
            List<ActivityManager.AppTask> tasks = am.getAppTasks();
            if (tasks == null) return "";
            ActivityManager.AppTask task = CollectionsKt.firstOrNull(tasks);
            if (task == null) return "";
            ActivityManager.RecentTaskInfo info = task.getTaskInfo();
            if (info == null) return "";
            ComponentName cn = info.topActivity;
            if (cn == null) return "";
            String name = cn.getClassName();
            return name != null ? name : "";
        } catch (Throwable ignored) { return ""; }
    }

    /**
     * The intent must be non-null because its data is read directly. A match comes from either
     * push URI scheme (ignoring case), any of the listed extra keys, or the call or C2C fallback
     * extras.
     */
    public final boolean isPushIntent(Intent intent) {
        Uri uri = intent.getData();
        String scheme = uri != null ? uri.getScheme() : null;
        return "pushscheme".equalsIgnoreCase(scheme) || "agoo".equalsIgnoreCase(scheme)
                || intent.hasExtra("ext") || intent.hasExtra("notificationIntentKey")
                || intent.hasExtra("ext") || intent.hasExtra("entity")
                || intent.hasExtra("offlinePushIntentData") || isCallFallback(intent, null) || isC2cFallback(intent);
    }

    /**
     * An offline-message bean whose action is 2 counts on its own. Otherwise the source must be
     * the call fallback marker, or action must be "2" plus an inviteID, a room id or a callType.
     * Example: action "2" with roomId "r1" gives true, but action "2" alone gives false.
     */
    public final boolean isCallFallback(Intent intent, OfflineMessageBean bean) {
        if (bean != null && bean.action == 2) return true;
        if ("tim_call_fallback".equalsIgnoreCase(readExtra(intent, "source"))) return true;
        String action = readExtra(intent, "action");
        String inviteID = readExtra(intent, "inviteID");
        String room = readExtra(intent, "roomId");
        // The snake_case "room_id" key is read only when "roomId" is blank.
        if (StringsKt.isBlank(room)) room = readExtra(intent, "room_id");
        String callType = readExtra(intent, "callType");
        return "2".equals(action) && (!StringsKt.isBlank(inviteID) || !StringsKt.isBlank(room) || !StringsKt.isBlank(callType));
    }

    /**
     * Requires action "1", a sender from fromUid or else sender, and a chatType that is blank or
     * "1". Example: action "1", fromUid "u9" and no chatType gives true, while chatType "2" gives
     * false. The tim_c2c source marker matches on its own.
     */
    public final boolean isC2cFallback(Intent intent) {
        if ("tim_c2c".equalsIgnoreCase(readExtra(intent, "source"))) return true;
        String action = readExtra(intent, "action");
        String sender = readExtra(intent, "fromUid");
        if (StringsKt.isBlank(sender)) sender = readExtra(intent, "sender");
        String chatType = readExtra(intent, "chatType");
        return "1".equals(action) && !StringsKt.isBlank(sender) && (StringsKt.isBlank(chatType) || "1".equals(chatType));
    }

    /**
     * Forwards OpenInstall wake-up attribution to the shared handler under scene "wakeup".
     */
    final class WakeUpListener extends AppWakeUpAdapter {
        @Override
        public void onWakeUp(AppData data) {
            LaunchActivity.onOpenInstallData(LaunchActivity.this, data, "wakeup");
        }
    }

    /**
     * Target of the delayed task posted by scheduleInstallFetch.
     */
    public static void onInstallDelayed(LaunchActivity instance) { instance.fetchInstallData(); }

    /**
     * The config callback is not assumed to run on the main thread, so the apply step is moved
     * onto the UI thread before it touches views, handlers or the session.
     */
    public static void applyInitConfigOnUi(LaunchActivity instance, Handler handler, Runnable timeout, String currentUrl, String res) {
        instance.runOnUiThread(() -> applyInitConfig(handler, timeout, instance, res, currentUrl));
    }

    /**
     * Removes the timeout first, so the fallback cannot start the app a second way once config has
     * arrived. If entry has already begun, only a late, guarded sync runs and the method returns.
     * Otherwise the full config is applied, and startInitFlow runs whatever the parse result.
     */
    public static final void applyInitConfig(Handler handler, Runnable timeout, LaunchActivity instance, String res, String currentUrl) {
        handler.removeCallbacks(timeout);
        if (instance.enterStarted.get()) {
            // Config arriving after the app was entered is applied only while it still targets the current server.
            try {
                if (StringsKt.isBlank(res)) return;
                AppConfigBean bean = AppConfigBean.Companion.convert(res);
                AppConfigBean.ConfigInfo info = bean.getData();
                // Trailing slashes are trimmed on both sides, so a URL with and without a final
                // slash compare equal.
                String latestUrl = StringsKt.trimEnd(CdxConfigUtils.INSTANCE.getConfigUrl(), '/');
                String apiBase = info.getApiBaseUrl();
                String apiBaseUrl = apiBase != null ? StringsKt.trimEnd(StringsKt.trim(apiBase).toString(), '/') : null;
                if (apiBaseUrl == null) apiBaseUrl = "";
                // The late sync is applied only when all of these hold: the code is 200, no
                // environment switch is requested, the config URL still equals the one captured
                // before the fetch, and the API base is empty or equal to it, ignoring case. A
                // late response that would move servers is ignored.
                if (bean.getCode() == 200 && info.getEnvType() == 0 && Intrinsics.areEqual(latestUrl, currentUrl)
                        && (apiBaseUrl.length() == 0 || StringsKt.equals(apiBaseUrl, latestUrl, true))) {
                    // Unlike the first-run path, the policy override counts as changed only when
                    // the stored value actually differs.
                    boolean baseUrlChanged = false;
                    if (!StringsKt.isBlank(info.getPolicyH5Url())) {
                        String policyH5Url = StringsKt.trimEnd(StringsKt.trim(info.getPolicyH5Url()).toString(), '/');
                        if (!Intrinsics.areEqual(KeyValueStore2.getString("policyH5UrlOverride"), policyH5Url)) {
                            KeyValueStore2.putString("policyH5UrlOverride", policyH5Url);
                            baseUrlChanged = true;
                        }
                    }
                    // updatePolicy's return value says whether the anti-capture settings changed.
                    // It drives the URL reset and the client rebuild below.
                    boolean antiCaptureChanged = AntiCapturePolicyManager.INSTANCE.updatePolicy(
                            info.getAntiCaptureEnable(), info.getAntiCaptureHost(), info.getAntiCaptureMode(),
                            info.getAntiCaptureGrayPercent(), info.getAntiCaptureEmergencyOff(),
                            info.getAntiCaptureEmergencyExpireAt(), info.getAntiCapturePolicyVersion(),
                            info.getAntiCapturePolicySignature(), info.getAntiCaptureBackupPins());
                    // Cached server URLs are reset on either change. The Retrofit base is rebuilt
                    // only when anti-capture changed, because the config URL cannot differ on this
                    // path.
                    if (baseUrlChanged || antiCaptureChanged) {
                        ServerUrls.reset();
                        if (antiCaptureChanged) {
                            ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.INSTANCE.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
                        }
                    }
                    if (!StringsKt.isBlank(info.getKfUrl())) {
                        UserSession.INSTANCE.setKfUrl(info.getKfUrl());
                    }
                    String kfRouteMode = info.getKfRouteMode();
                    if (kfRouteMode != null) {
                        String value = StringsKt.trim(kfRouteMode).toString();
                        // The value is trimmed and a blank one is turned into null, so blank
                        // config never clears a stored route value. The same pattern is used for
                        // the three route URLs below.
                        if (value != null) { if (StringsKt.isBlank(value)) value = null; if (value != null) UserSession.INSTANCE.setKfRouteMode(value); }
                    }
                    String kfRouteOldUrl = info.getKfRouteOldUrl();
                    if (kfRouteOldUrl != null) {
                        String value = StringsKt.trim(kfRouteOldUrl).toString();
                        if (value != null) { if (StringsKt.isBlank(value)) value = null; if (value != null) UserSession.INSTANCE.setKfRouteOldUrl(value); }
                    }
                    String kfRouteNewUrl = info.getKfRouteNewUrl();
                    if (kfRouteNewUrl != null) {
                        String value = StringsKt.trim(kfRouteNewUrl).toString();
                        if (value != null) { if (StringsKt.isBlank(value)) value = null; if (value != null) UserSession.INSTANCE.setKfRouteNewUrl(value); }
                    }
                    String kfRouteTargetUrl = info.getKfRouteTargetUrl();
                    if (kfRouteTargetUrl != null) {
                        String value = StringsKt.trim(kfRouteTargetUrl).toString();
                        if (value != null) { if (StringsKt.isBlank(value)) value = null; if (value != null) UserSession.INSTANCE.setKfRouteTargetUrl(value); }
                    }
                    // On the late path the channel refresh runs only when the provider differs
                    // from the stored one. The first-run path refreshes whenever a non-blank
                    // provider is present.
                    String msgPushProvider = info.getMsgPushProvider();
                    if (msgPushProvider != null) {
                        if (StringsKt.isBlank(msgPushProvider)) msgPushProvider = null;
                        if (msgPushProvider != null) {
                            String old = UserSession.INSTANCE.getMsgPushProvider();
                            UserSession.INSTANCE.setMsgPushProvider(msgPushProvider);
                            if (!Intrinsics.areEqual(old, msgPushProvider)) {
                                ChannelUpdater.refresh(GApplication.appContext);
                            }
                        }
                    }
                    { String temp = StringsKt.trim(info.getSecurityCommunityConventionUrl()).toString(); if (StringsKt.isBlank(temp)) temp = null; if (temp != null) { UserSession.INSTANCE.setSecurityCommunityConventionUrl(temp); } }
                    { String temp = StringsKt.trim(info.getSecurityAntiFraudUrl()).toString(); if (StringsKt.isBlank(temp)) temp = null; if (temp != null) { UserSession.INSTANCE.setSecurityAntiFraudUrl(temp); } }
                    // The FP guide URLs are stored as they arrive, without trimming, once they are
                    // non-blank.
                    if (!StringsKt.isBlank(info.getFpGuideUrl())) {
                        UserSession.INSTANCE.setFpGuideUrl(info.getFpGuideUrl());
                    }
                    // The image URL is stored before the dialog image preload is requested.
                    if (!StringsKt.isBlank(info.getFpGuideImageUrl())) {
                        UserSession.INSTANCE.setFpGuideImageUrl(info.getFpGuideImageUrl());
                        AlterDialogUtil.preloadFpDialogImage(instance.getApplicationContext());
                    }
                    // Any non-zero value enables native help feedback. For example, 2 gives true.
                    Number helpFeedbackNativeEnable = info.getHelpFeedbackNativeEnable();
                    if (helpFeedbackNativeEnable != null) {
                        int enabled = helpFeedbackNativeEnable.intValue();
                        UserSession.INSTANCE.setHelpFeedbackNativeEnabled(enabled != 0);
                    }
                    { String temp = StringsKt.trim(info.getHelpFeedbackH5Url()).toString(); if (StringsKt.isBlank(temp)) temp = null; if (temp != null) { UserSession.INSTANCE.setHelpFeedbackH5Url(temp); } }
                    instance.applyOneKeyConfig(info, "launchLateInitConfig");
                    SplashImageReplaceHelper.updateConfigAndRefresh(instance.getApplicationContext(),
                            info.getSplashImageReplaceEnable() != null && info.getSplashImageReplaceEnable() == 1,
                            info.getSplashImageTopUrl());
                    Number storyMeetingEnable = info.getStoryMeetingEnable();
                    // Only exactly 1 enables story meeting, so 2 gives false, unlike the
                    // help-feedback flag above.
                    if (storyMeetingEnable != null) { int intValue = storyMeetingEnable.intValue(); UserSession.INSTANCE.setStoryMeetingEnabled(intValue == 1); }
                    if (!StringsKt.isBlank(info.getStoryMeetingOrder())) { UserSession.INSTANCE.setStoryMeetingOrder(StringsKt.trim(info.getStoryMeetingOrder()).toString()); }
                    if (!StringsKt.isBlank(info.getStoryMeetingTitle())) { UserSession.INSTANCE.setStoryMeetingTitleText(StringsKt.trim(info.getStoryMeetingTitle()).toString()); }
                    // Written even when the config value is absent.
                    UserSession.INSTANCE.setStoryMeetingSex(info.getStoryMeetingSex());
                    // On the late path the login background is refreshed only while no user is
                    // logged in.
                    if (!UserSession.INSTANCE.isLoggedIn()) {
                        LoginDynamicBackgroundHelper.updateConfigAndRefresh(instance.getApplicationContext(),
                                info.getLoginBgDynamicEnable() != null && info.getLoginBgDynamicEnable() == 1,
                                info.getLoginBgDynamicUrl(),
                                info.getLoginBgVideoEnable() != null && info.getLoginBgVideoEnable() == 1);
                    }
                }
            } catch (Throwable parseError) {
                // Any failure during late sync is only logged. Entry has already started, so
                // nothing else needs to run.
                Logger4.info(instance.logTag, "late background config sync ignored");
            }
            // Returns so that the first-run apply and startInitFlow do not run again for a late
            // response.
            return;
        }
        try {
            // An empty response skips parsing and goes straight to startInitFlow with the settings
            // already stored.
            if (res.length() > 0) {
                AppConfigBean bean = AppConfigBean.Companion.convert(res);
                if (bean.getCode() == 200) {
                    AppConfigBean.ConfigInfo info = bean.getData();
                    boolean configChanged = false;
                    boolean baseUrlChanged = false;
                    // Snapshot of the config URL before the environment and override writes below,
                    // used to detect a host change afterward.
                    String currentConfigUrl = StringsKt.trimEnd(CdxConfigUtils.INSTANCE.getConfigUrl(), '/');
                    // Any non-zero envType marks config as changed, even a value that
                    // setUrlConfigByEnv does not map, such as 4.
                    if (info.getEnvType() != 0) {
                        instance.setUrlConfigByEnv(info.getEnvType());
                        configChanged = true;
                    }
                    // Always stores the override and marks a change when a non-blank policy URL is
                    // present. No comparison with the stored value is made.
                    if (!StringsKt.isBlank(info.getPolicyH5Url())) {
                        KeyValueStore2.putString("policyH5UrlOverride", StringsKt.trimEnd(StringsKt.trim(info.getPolicyH5Url()).toString(), '/'));
                        baseUrlChanged = true;
                    }
                    String apiBaseUrl = info.getApiBaseUrl();
                    if (apiBaseUrl != null) {
                        String normalized = StringsKt.trim(apiBaseUrl).toString();
                        // Guarantees a trailing slash on a non-empty base. For example, "x"
                        // becomes "x/". An empty string is stored as "", and it still marks config
                        // as changed.
                        if (normalized.length() != 0 && !StringsKt.endsWith(normalized, "/", false)) {
                            normalized = normalized + "/";
                        }
                        KeyValueStore2.putString("apiBaseUrlOverride", normalized);
                        configChanged = true;
                    }
                    // A changed config host invalidates the current login.
                    if (!StringsKt.equals(currentConfigUrl, StringsKt.trimEnd(CdxConfigUtils.INSTANCE.getConfigUrl(), '/'), true) && UserSession.INSTANCE.isLoggedIn()) {
                        CdxUserUtils.simpleLoginOut();
                    }
                    boolean antiCaptureChanged = AntiCapturePolicyManager.INSTANCE.updatePolicy(
                            info.getAntiCaptureEnable(),
                            info.getAntiCaptureHost(),
                            info.getAntiCaptureMode(),
                            info.getAntiCaptureGrayPercent(),
                            info.getAntiCaptureEmergencyOff(),
                            info.getAntiCaptureEmergencyExpireAt(),
                            info.getAntiCapturePolicyVersion(),
                            info.getAntiCapturePolicySignature(),
                            info.getAntiCaptureBackupPins());
                    // Any of the three changes resets cached server URLs. A policy-URL change
                    // alone does not rebuild the Retrofit base, but a config or anti-capture
                    // change does.
                    if (configChanged || baseUrlChanged || antiCaptureChanged) {
                        ServerUrls.reset();
                    }
                    if (configChanged || antiCaptureChanged) {
                        ApiBaseUrlManager.INSTANCE.setBaseUrl(RetrofitProvider.INSTANCE.retrofitFor(CdxConfigUtils.INSTANCE.getConfigUrl()));
                    }
                    if (!StringsKt.isBlank(info.getKfUrl())) {
                        UserSession.INSTANCE.setKfUrl(info.getKfUrl());
                    }
                    String kfRouteMode = info.getKfRouteMode();
                    if (kfRouteMode != null) {
                        String value = StringsKt.trim(kfRouteMode).toString();
                        if (value != null) { if (StringsKt.isBlank(value)) value = null; if (value != null) UserSession.INSTANCE.setKfRouteMode(value); }
                    }
                    String kfRouteOldUrl = info.getKfRouteOldUrl();
                    if (kfRouteOldUrl != null) {
                        String value = StringsKt.trim(kfRouteOldUrl).toString();
                        if (value != null) { if (StringsKt.isBlank(value)) value = null; if (value != null) UserSession.INSTANCE.setKfRouteOldUrl(value); }
                    }
                    String kfRouteNewUrl = info.getKfRouteNewUrl();
                    if (kfRouteNewUrl != null) {
                        String value = StringsKt.trim(kfRouteNewUrl).toString();
                        if (value != null) { if (StringsKt.isBlank(value)) value = null; if (value != null) UserSession.INSTANCE.setKfRouteNewUrl(value); }
                    }
                    String kfRouteTargetUrl = info.getKfRouteTargetUrl();
                    if (kfRouteTargetUrl != null) {
                        String value = StringsKt.trim(kfRouteTargetUrl).toString();
                        if (value != null) { if (StringsKt.isBlank(value)) value = null; if (value != null) UserSession.INSTANCE.setKfRouteTargetUrl(value); }
                    }
                    String msgPushProvider = info.getMsgPushProvider();
                    if (msgPushProvider != null) {
                        if (StringsKt.isBlank(msgPushProvider)) msgPushProvider = null;
                        if (msgPushProvider != null) {
                            UserSession.INSTANCE.setMsgPushProvider(msgPushProvider);
                            // On first run the channel refresh happens every time a non-blank
                            // provider is present, even if it equals the stored one.
                            ChannelUpdater.refresh(GApplication.appContext);
                        }
                    }
                    { String temp = StringsKt.trim(info.getSecurityCommunityConventionUrl()).toString(); if (StringsKt.isBlank(temp)) temp = null; if (temp != null) { UserSession.INSTANCE.setSecurityCommunityConventionUrl(temp); } }
                    { String temp = StringsKt.trim(info.getSecurityAntiFraudUrl()).toString(); if (StringsKt.isBlank(temp)) temp = null; if (temp != null) { UserSession.INSTANCE.setSecurityAntiFraudUrl(temp); } }
                    if (!StringsKt.isBlank(info.getFpGuideUrl())) {
                        UserSession.INSTANCE.setFpGuideUrl(info.getFpGuideUrl());
                    }
                    if (!StringsKt.isBlank(info.getFpGuideImageUrl())) {
                        UserSession.INSTANCE.setFpGuideImageUrl(info.getFpGuideImageUrl());
                        AlterDialogUtil.preloadFpDialogImage(instance.getApplicationContext());
                    }
                    Number helpFeedbackNativeEnable = info.getHelpFeedbackNativeEnable();
                    if (helpFeedbackNativeEnable != null) {
                        int enabled = helpFeedbackNativeEnable.intValue();
                        UserSession.INSTANCE.setHelpFeedbackNativeEnabled(enabled != 0);
                    }
                    { String temp = StringsKt.trim(info.getHelpFeedbackH5Url()).toString(); if (StringsKt.isBlank(temp)) temp = null; if (temp != null) { UserSession.INSTANCE.setHelpFeedbackH5Url(temp); } }
                    // The scene string tells the one-key warm-up which path triggered it: first
                    // run here, late sync in the other branch.
                    instance.applyOneKeyConfig(info, "launchInitConfig");
                    SplashImageReplaceHelper.updateConfigAndRefresh(instance.getApplicationContext(),
                            info.getSplashImageReplaceEnable() != null && info.getSplashImageReplaceEnable() == 1,
                            info.getSplashImageTopUrl());
                    // On first run the login background is refreshed whatever the login state,
                    // unlike the late path.
                    LoginDynamicBackgroundHelper.updateConfigAndRefresh(instance.getApplicationContext(),
                            info.getLoginBgDynamicEnable() != null && info.getLoginBgDynamicEnable() == 1,
                            info.getLoginBgDynamicUrl(),
                            info.getLoginBgVideoEnable() != null && info.getLoginBgVideoEnable() == 1);
                    Number storyMeetingEnable = info.getStoryMeetingEnable();
                    if (storyMeetingEnable != null) { int intValue = storyMeetingEnable.intValue(); UserSession.INSTANCE.setStoryMeetingEnabled(intValue == 1); }
                    if (!StringsKt.isBlank(info.getStoryMeetingOrder())) { UserSession.INSTANCE.setStoryMeetingOrder(StringsKt.trim(info.getStoryMeetingOrder()).toString()); }
                    if (!StringsKt.isBlank(info.getStoryMeetingTitle())) { UserSession.INSTANCE.setStoryMeetingTitleText(StringsKt.trim(info.getStoryMeetingTitle()).toString()); }
                    UserSession.INSTANCE.setStoryMeetingSex(info.getStoryMeetingSex());
                } else if (bean.getCode() == 400) {
                    KotlinUtilKt.showToastText(bean.getMsg(), false, 1, null);
                }
            }
        } catch (Throwable parseError) {
            // A parse or apply failure is logged and does not stop launch. Settings applied before
            // the failure stay in place.
            Logger4.error(instance.logTag, "initStartParam parse failed: " + parseError.getMessage());
        }
        // Reached on every first-run outcome. enterStarted makes sure this and the timeout start
        // the flow only once.
        instance.startInitFlow();
    }

    public static final void onOpenInstallData(LaunchActivity instance, AppData data, String scene) {
        instance.handleOpenInstallData(data, scene);
    }

    /**
     * Stores the trimmed channel and payload for later reporting and sets the pending flag. When
     * both are blank nothing is stored. A blank scene keeps the previously stored scene. The
     * payload's inviteCode, if present, is also saved to the session.
     */
    public final void handleOpenInstallData(AppData data, String scene) {
        String channel = StringsKt.trim(data.channel != null ? data.channel : "").toString();
        String payload = StringsKt.trim(data.data != null ? data.data : "").toString();
        if (StringsKt.isBlank(channel) && StringsKt.isBlank(payload)) return;
        if (channel.length() > 0) KeyValueStore2.putString("openinstall_attr_channel", channel);
        if (payload.length() > 0) KeyValueStore2.putString("openinstall_attr_data", payload);
        if (!StringsKt.isBlank(scene)) KeyValueStore2.putString("openinstall_attr_scene", scene);
        // The pending flag is only ever set to true here.
        KeyValueStore2.putBoolean("openinstall_attr_pending", true);
        recordOpenInstallPlatform(channel, payload, scene);
        Logger4.info("OpenInstall_param", "scene|" + scene + " channel|" + channel);
        // A payload that is not a JSON object throws inside the try and is ignored. The
        // attribution fields above are already stored by then.
        if (!StringsKt.isBlank(payload)) {
            try {
                String inviteCode = StringsKt.trim(new JSONObject(payload).optString("inviteCode")).toString();
                if (inviteCode.length() > 0) {
                    UserSession.INSTANCE.putString("localLinkInviteCode", inviteCode);
                    Logger4.info("OpenInstall_param", "inviteCode|" + inviteCode);
                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Sets the flag before dispatching, because dispatchPendingIntent returns early while
     * homeReady is false.
     */
    public static final Unit onHomeReady(LaunchActivity instance) {
        instance.homeReady.set(true);
        instance.dispatchPendingIntent();
        return Unit.INSTANCE;
    }

    /**
     * Reports the app start with the "app_start" tag and does not wait for a result.
     */
    public static void resolveAppStart() { ShareInviteFallbackResolver.resolveFireAndForget("app_start"); }

    /**
     * Runs 2500 ms after startLaunchFlow if no config arrived first. If config came in time,
     * applyInitConfig has already removed this callback.
     */
    public static void onInitConfigTimeout(LaunchActivity instance) {
        Logger4.error(instance.logTag, "initConfig timeout fallback -> enterApp");
        instance.startInitFlow();
    }

    /**
     * Records the market channel, then branches on the stored token. A logged-in user releases the
     * one-key cellular network, gets the self token copied if needed, and enters home with the
     * ready callback. Otherwise the login flow opens and this activity finishes. In both cases
     * privacy is then marked as accepted.
     */
    public static void onEnterDelayed(LaunchActivity instance) {
        instance.readMarketChannel();
        boolean hasToken = instance.hasLoginToken();
        Logger4.debug("是否登录===================" + hasToken);
        if (hasToken) {
            OneKeyLoginUtils.releaseCellularNetworkForOneKey("alreadyLoggedIn");
            instance.ensureSelfToken();
            Navigator.INSTANCE.enterHome(instance, () -> onHomeReady(instance));
        } else {
            Navigator.INSTANCE.openLoginChannel();
            instance.finish();
        }
        // Reaching this point means the agreement callback has already fired. It is written only
        // when not already set.
        if (!UserSession.INSTANCE.isPrivacyAccepted()) {
            UserSession.INSTANCE.setPrivacyAccepted(true);
        }
    }

    /**
     * The agree value is not read, so any callback from the agreement helper starts the launch
     * flow.
     */
    public static Unit onPolicyAgreed(LaunchActivity instance, boolean agree) {
        instance.startLaunchFlow();
        return Unit.INSTANCE;
    }

    /**
     * Types 1 and 2 select the dev URL set and 3 selects the online set. Any other value leaves
     * the stored urlConfig unchanged.
     */
    public final void setUrlConfigByEnv(int envType) {
        String config;
        switch (envType) {
            case 1:
            case 2:
                config = "urlConfig_dev";
                break;
            case 3:
                config = "urlConfig_online";
                break;
            default:
                config = null;
                break;
        }
        if (config != null) {
            KeyValueStore2.putString("urlConfig", config);
        }
    }

    /**
     * Reached from the config callback, the timeout, or directly in startLaunchFlow. compareAndSet
     * lets only the first caller continue. Entry waits 30 ms for a logged-in user who has accepted
     * privacy, and 300 ms otherwise.
     */
    public final void startInitFlow() {
        if (!enterStarted.compareAndSet(false, true)) return;
        DouyinAdConvertReporter.initIfNeeded(this);
        GApplication.getInstance2().initOnLaunch();
        wakeUpOpenInstall();
        scheduleInstallFetch();
        scheduleAppStartReport();
        long delayMs = (hasLoginToken() && UserSession.INSTANCE.isPrivacyAccepted()) ? 30L : 300L;
        ThreadExecutors.postOnMainThreadDelayed(() -> onEnterDelayed(this), delayMs);
    }

    /**
     * Skipped while RuntimeGuard reports blocked. It uses getIntent(), which onNewIntent replaces
     * before calling here. SDK errors are only logged.
     */
    public final void wakeUpOpenInstall() {
        if (RuntimeGuard.isBlocked()) return;
        try {
            OpenInstall.getWakeUp(getIntent(), wakeUpListener);
        } catch (Throwable t) {
            Logger4.info("OpenInstall_wakeup_err", "err|" + t.getMessage());
        }
    }

    /**
     * The callback reports data only when it is non-null and there was no error or the error does
     * not ask for a retry. Such data is then handled under scene "install".
     */
    public final void fetchInstallData() {
        if (RuntimeGuard.isBlocked()) return;
        try {
            OpenInstall.getInstall(new AppInstallListener() {
                @Override
                public void onInstallFinish(AppData data, com.fm.openinstall.model.Error error) {
                    if ((error == null || !error.shouldRetry()) && data != null) {
                        LaunchActivity.onOpenInstallData(LaunchActivity.this, data, "install");
                    }
                }
            });
        } catch (Throwable t) {
            Logger4.info("OpenInstall_install_err", "err|" + t.getMessage());
        }
    }

    /**
     * Runs only while no channel platform is stored. It normalizes the default platform and stores
     * it only if it is one of the three known names. For example, "tt-abc" gives "toutiao".
     */
    public final void migrateAdPlatform() {
        if (StringsKt.trim(UserSession.INSTANCE.getChannelPlatform()).toString().length() > 0) return;
        String defaultPlatform = StringsKt.trim(UserSession.INSTANCE.getDefaultPlatform()).toString();
        String normalized = normalizeAdPlatform(defaultPlatform);
        if (!isKnownAdPlatform(normalized)) return;
        UserSession.INSTANCE.setAdPlatform(normalized);
        Logger4.track("LaunchChannel", "migrate_ad_platform|" + normalized);
    }

    /**
     * Copies the one-key, WeChat and audit-copy flags into the session and marks app config as
     * loaded. One-key and WeChat flags are on for any non-zero value, while audit copy needs
     * exactly 1. The cellular warm-up runs only when one-key is enabled and no token is stored.
     */
    public final void applyOneKeyConfig(AppConfigBean.ConfigInfo info, String scene) {
        UserSession.INSTANCE.setOneKeyLoginEnabled(info.getOneKeyLoginEnable() != 0);
        UserSession.INSTANCE.setOneKeyLoginDailyLimit(info.getOneKeyLoginDailyLimit());
        UserSession.INSTANCE.setShanyanAppId(StringsKt.trim(info.getShanyanAppId()).toString());
        UserSession.INSTANCE.setAppConfigLoaded(true);
        UserSession.INSTANCE.setWxLoginBindMobileEnabled(info.getWxLoginBindMobileEnable() != 0);
        UserSession.INSTANCE.setWxLoginVisible(info.getWxLoginVisible() != 0);
        UserSession.INSTANCE.setLoginAuditCopyEnabled(info.getLoginAuditCopyEnable() == 1);
        GApplication.getInstance2().onOneKeyConfigSynced();
        if (info.getOneKeyLoginEnable() != 0 && !hasLoginToken()) {
            GApplication.getInstance2().warmUpCellular(scene);
        }
    }

    /**
     * Reads the CDX_CHANNEL manifest meta-data. A blank value leaves the stored market channel
     * unchanged.
     */
    public final void readMarketChannel() {
        String channel = StringsKt.trim(AppInfo.getMetaData(GApplication.appContext, "CDX_CHANNEL")).toString();
        if (channel.length() > 0) {
            UserSession.INSTANCE.setMarketChannel(channel);
            Logger4.info("LaunchChannel", "market|" + channel);
        }
    }

    /**
     * The OpenInstall channel is passed as the scene fallback, so JSON fields in the payload win
     * over the channel.
     */
    public final void recordOpenInstallPlatform(String channel, String payload, String scene) {
        String platform = resolveAdPlatform(channel, payload);
        if (platform.length() > 0) {
            UserSession.INSTANCE.setAdPlatform(platform);
            Logger4.track("LaunchChannel", "openinstall|scene=" + scene + "|adPlatform=" + platform);
        }
    }

    /**
     * Returns false for a user who is not logged in. Otherwise it allows a duplicate launcher
     * start when the task is not root and IM is not logged in, or when a call screen is stuck on
     * top of the task.
     */
    public final boolean shouldAllowRecovery() {
        if (!UserSession.INSTANCE.isLoggedIn()) return false;
        if (Environment2.isNonRootDevice() && !TUILogin.isUserLogined()) {
            Logger4.info(pushClickTrace, "launch_non_root_allow_recovery|reason=im_not_login");
            return true;
        }
        String topName = topActivityClassName();
        if (isRtcActivityName(topName)) {
            Logger4.info(pushClickTrace, "launch_non_root_allow_recovery|reason=stale_call_activity|top=" + topName);
            return true;
        }
        return false;
    }

    /**
     * Fetches install attribution 1200 ms after entry starts, and only once per instance.
     */
    public final void scheduleInstallFetch() {
        if (splashTimerScheduled) return;
        splashTimerScheduled = true;
        new Handler(Looper.getMainLooper()).postDelayed(() -> onInstallDelayed(this), 1200L);
    }

    /**
     * Reports the app start 3200 ms after entry starts, and only once per instance.
     */
    public final void scheduleAppStartReport() {
        if (adTimerScheduled) return;
        adTimerScheduled = true;
        new Handler(Looper.getMainLooper()).postDelayed(LaunchActivity::resolveAppStart, 3200L);
    }

    /**
     * Counts as logged in if either the stored user token or the self token is non-empty.
     */
    public final boolean hasLoginToken() {
        CharSequence token = KeyValueStore2.getString("userLocal_Token");
        if (token.length() > 0) return true;
        CharSequence selfToken = CusSpUtils.getSelfToken(GApplication.appContext);
        return selfToken.length() > 0;
    }

    /**
     * Fills an empty self token from the session value and never overwrites a non-empty one.
     */
    public final void ensureSelfToken() {
        CharSequence selfToken = CusSpUtils.getSelfToken(GApplication.appContext);
        if (selfToken.length() == 0) {
            CusSpUtils.setSelfToken(GApplication.appContext, UserSession.INSTANCE.getSelfTokenValue());
        }
    }

    /**
     * Logs only the extras key names, not their values, along with the action and data string.
     */
    public final String describeIntent(Intent intent) {
        if (intent == null) return "intent=null";
        BaseBundle extras = intent.getExtras();
        String extrasStr = extras != null ? String.valueOf(extras.keySet()) : "null";
        return "action=" + intent.getAction() + "|data=" + intent.getDataString() + "|extras=" + extrasStr;
    }

    /**
     * Clears the held intent before the recovery check, so it cannot be dispatched twice. If the
     * intent restores a call, routing is skipped. Otherwise it is routed after 450 ms.
     */
    public final void dispatchPendingIntent() {
        if (!homeReady.get()) {
            Logger4.info(pushClickTrace, "launch_dispatch_wait_home");
            return;
        }
        Intent intent = pendingIntent;
        if (intent == null) return;
        pendingIntent = null;
        if (tryRecoverCall(intent)) {
            Logger4.info(pushClickTrace, "launch_dispatch_skip_duplicate_call|" + describeIntent(intent));
            return;
        }
        Logger4.info(pushClickTrace, "launch_dispatch_pending|" + describeIntent(intent));
        ThreadExecutors.postOnMainThreadDelayed(() -> handleForcedIntent(intent), 450L);
    }

    /**
     * Runs after the agreement callback. The one-key and WeChat bind flags are forced off until
     * applyOneKeyConfig sets them from config. With a token and accepted privacy there is no
     * timeout: entry starts at once and the config arrives later through the late path. Otherwise
     * a 2500 ms timeout races the config fetch.
     */
    public final void startLaunchFlow() {
        AppShortcutInstaller.INSTANCE.installAsync(this);
        DouyinAdConvertReporter.initIfNeeded(this);
        migrateAdPlatform();
        recordIntentPlatform(getIntent(), "start");
        UserSession.INSTANCE.setOneKeyLoginEnabled(false);
        UserSession.INSTANCE.setWxLoginBindMobileEnabled(false);
        if (!hasLoginToken()) {
            // Without a token, the cellular network is held for up to 30000 ms so one-key login
            // can use it.
            OneKeyLoginUtils.acquireCellularNetworkForOneKey(getApplicationContext(), 30000L, "launchPreWarmCellular");
        }
        boolean skipWait = hasLoginToken() && UserSession.INSTANCE.isPrivacyAccepted();
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable timeout = () -> onInitConfigTimeout(this);
        if (!skipWait) {
            handler.postDelayed(timeout, 2500L);
        }
        // Captured before the fetch so the late path can tell whether the config host changed
        // while the request was in flight.
        String currentUrl = StringsKt.trimEnd(CdxConfigUtils.INSTANCE.getConfigUrl(), '/');
        AppConfigManager.INSTANCE.fetchInitConfig(res -> applyInitConfigOnUi(this, handler, timeout, currentUrl, res));
        if (skipWait) {
            startInitFlow();
        }
    }

    /**
     * Stores the platform only when one of the three known names was found, so an intent without
     * attribution keeps the earlier value.
     */
    public final void recordIntentPlatform(Intent intent, String scene) {
        String platform = extractAdPlatformFromIntent(intent);
        if (platform.length() > 0) {
            UserSession.INSTANCE.setAdPlatform(platform);
            Logger4.track("LaunchChannel", "intent|scene=" + scene + "|adPlatform=" + platform);
        }
    }

    /**
     * Keeps a copy of the push intent, not the original, and replaces any earlier held intent.
     * Non-push intents are ignored.
     */
    public final void captureOfflinePushIntent(Intent intent) {
        if (intent == null || !isPushIntent(intent)) return;
        pendingIntent = new Intent(intent);
        Logger4.info(logTag, "captureOfflinePushIntent|" + intent);
        Logger4.info(pushClickTrace, "launch_capture|" + describeIntent(intent));
    }

    /**
     * Never returns null. A missing intent, extras or key gives "", and other values are trimmed
     * text through toString. For example, an Integer 2 gives "2", which the fallback checks
     * compare directly.
     */
    public final String readExtra(Intent intent, String key) {
        if (intent == null) return "";
        BaseBundle extras = intent.getExtras();
        if (extras == null) return "";
        Object value = extras.get(key);
        if (value == null) return "";
        return (value instanceof String ? StringsKt.trim((String) value).toString() : StringsKt.trim(value.toString()).toString());
    }

    /**
     * Works only when the "key_message" extra is a MiPushMessage whose extra map has direct_vendor
     * set to "1". It copies the listed non-blank keys into the intent extras, so later push and
     * fallback checks can see them.
     */
    public final void applyXiaomiPredefinedExtras(Intent intent) {
        if (intent == null) return;
        Object rawMessage = null;
        try {
            Serializable serializable = intent.getSerializableExtra("key_message");
            rawMessage = serializable instanceof MiPushMessage ? (MiPushMessage) serializable : null;
        } catch (Throwable ignored) {}
        if (rawMessage == null) return;
        Map<String, String> extra = ((MiPushMessage) rawMessage).getExtra();
        if (extra == null || !"1".equals(extra.get("direct_vendor"))) return;
        String[] directKeys = {"ext", "source", "fromUid", "toUid", "action", "callType", "inviteID"};
        for (String key : directKeys) {
            String value = extra.get(key);
            if (value != null && !StringsKt.isBlank(value)) {
                intent.putExtra(key, value);
            }
        }
        Logger4.info(pushClickTrace, "xiaomi_predefined_click|" + describeIntent(intent));
    }

    @Override
    public int initContentView() { return com.torletor.cdx.R.layout.act_launch; }

    /**
     * Does nothing after an early finish. It captures the launch intent again, then shows the
     * agreement helper, whose callback starts the launch flow.
     */
    @Override
    public void initData() {
        if (skipInit) return;
        captureOfflinePushIntent(getIntent());
        new UserAgreementHelp(this, agree -> onPolicyAgreed(this, agree));
    }

    /**
     * Order matters here: vendor extras are copied into the intent before call recovery, and the
     * recovery and duplicate-launch checks may finish the activity before any capture takes place.
     */
    @Override
    public void initView() {
        SplashImageReplaceHelper.applyCachedWindowBackground(this);
        applyXiaomiPredefinedExtras(getIntent());
        boolean isCallRecovery = tryRecoverCall(getIntent());
        if (isCallRecovery) {
            skipInit = true;
            finish();
            return;
        }
        // A launcher start has the MAIN action together with the LAUNCHER category.
        boolean isLauncherStart = Intrinsics.areEqual(getIntent() != null ? getIntent().getAction() : null, "android.intent.action.MAIN")
                && getIntent() != null && getIntent().hasCategory("android.intent.category.LAUNCHER");
        // A second launcher start on top of an existing task is dropped unless it carries a push or needs recovery.
        boolean shouldFinishDuplicateLauncher = !isTaskRoot() && isLauncherStart
                && !isPushIntent(getIntent()) && !shouldAllowRecovery();
        if (shouldFinishDuplicateLauncher) {
            skipInit = true;
            finish();
            return;
        }
        captureOfflinePushIntent(getIntent());
    }

    /**
     * Replaces the activity intent first so later getIntent() reads, such as OpenInstall wake-up,
     * see the new one. A restored call finishes the activity. Otherwise the push intent is
     * captured and dispatched at once if home is ready, and attribution is recorded.
     */
    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        applyXiaomiPredefinedExtras(intent);
        if (tryRecoverCall(intent)) {
            skipInit = true;
            finish();
            return;
        }
        captureOfflinePushIntent(intent);
        if (homeReady.get()) {
            dispatchPendingIntent();
        }
        recordIntentPlatform(intent, "new_intent");
        if (enterStarted.get()) {
            wakeUpOpenInstall();
        }
    }

    /**
     * A self-RTC intent returns true only if a current self call UI restores from the
     * notification. For other intents, call status None returns false unless a recent incoming
     * call is active and the intent is a call fallback. Example: status None, recent incoming true
     * and fallback true, so recovery is attempted. The result is whether recoverActiveCall
     * succeeded.
     */
    public final boolean tryRecoverCall(Intent intent) {
        if (SelfRtcPush.isSelfRtcIntent(intent)) {
            SelfRtcPush.hasValidPayload(intent);
            SelfCallUiHolder:
            {
            }
            SelfRtcCallUi selfCallUi = SelfRtcCallUi.Companion.current();
            int selfRtcRecovered = 0;
            if (selfCallUi != null && selfCallUi.restoreFromNotification()) {
                selfRtcRecovered = 1;
            }
            return selfRtcRecovered != 0;
        }
        TUICallDefine.Status callStatus = TUICallingStatusManager.sharedInstance(getApplicationContext()).getCallStatus();
        boolean timPushIntent = intent != null && isPushIntent(intent);
        String fallbackSource = readExtra(intent, "source");
        String fallbackInviteId = readExtra(intent, "inviteID");
        // The offline message is parsed only for push intents. An action of 2 on the parsed bean
        // makes isCallFallback true.
        OfflineMessageBean fallbackMessage = timPushIntent ? OfflineMessageParser.parseIntent(intent) : null;
        Integer fallbackAction = fallbackMessage != null ? Integer.valueOf(fallbackMessage.action) : null;
        boolean callFallback = isCallFallback(intent, fallbackMessage);
        boolean hasRecentIncomingActive = AppCallKitFacade.from(getApplicationContext()).isRecentIncomingCallActive();
        // Returns false without recovering, and logs the deferral only when the intent was a call
        // fallback.
        if (callStatus == TUICallDefine.Status.None && (!hasRecentIncomingActive || !callFallback)) {
            if (callFallback) {
                Logger4.info(pushClickTrace, "launch_defer_call_query|source=" + fallbackSource + "|inviteId=" + fallbackInviteId + "|action=" + fallbackAction + "|" + describeIntent(intent));
            }
            return false;
        }
        Logger4.info(pushClickTrace, "launch_recover_active_call|status=" + callStatus + "|recentIncoming=" + hasRecentIncomingActive +
                "|source=" + fallbackSource + "|inviteId=" + fallbackInviteId + "|action=" + fallbackAction + "|" + describeIntent(intent));
        Log.i(pushClickTrace, "launch_recover_active_call|status=" + callStatus + "|recentIncoming=" + hasRecentIncomingActive +
                "|source=" + fallbackSource + "|inviteId=" + fallbackInviteId + "|action=" + fallbackAction + "|" + describeIntent(intent));
        boolean recovered = AppCallKitFacade.from(getApplicationContext())
                .recoverActiveCall("launch|status=" + callStatus + "|source=" + fallbackSource + "|inviteId=" + fallbackInviteId + "|action=" + fallbackAction);
        int recoveredInt = recovered ? 1 : 0;
        // A failed recovery is logged as deferred and returns false, so the caller continues the
        // normal launch.
        if (recoveredInt == 0) {
            Logger4.error(pushClickTrace, "launch_recover_active_call_deferred|status=" + callStatus + "|source=" + fallbackSource + "|inviteId=" + fallbackInviteId + "|action=" + fallbackAction);
        }
        return recoveredInt != 0;
    }

    /**
     * Cancels and drops the timer when the activity is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
        timer = null;
    }

    /**
     * Also stops the timer here, so it does not keep running between finish and destruction.
     */
    @Override
    public void finish() {
        super.finish();
        if (timer != null) timer.cancel();
        timer = null;
    }

    /**
     * Accessors for the timer that finish and onDestroy cancel.
     */
    public final CountDownTimer getTimer() { return timer; }
    public final void setTimer(CountDownTimer timer) { this.timer = timer; }
}
