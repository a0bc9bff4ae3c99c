/*
 * Turns background one-to-one TIM text messages into local notifications. init adds a single TIM
 * listener that passes each new message to a single-thread executor, where handleMessage filters
 * it and either shows it through notifyAsync or, on devices matched by isVendorPushDevice with
 * certain push providers, delays it through scheduleDedupedNotify. Delayed work is tracked in
 * PENDING_NOTIFICATIONS by dedup key and posted on the main-thread handler, then returns to the
 * executor. There showNotification builds the notification, whose tap intent opens LaunchActivity
 * with a JSON payload.
 */
package com.ralbelia.pei.pushim;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.google.gson.Gson;
import com.tencent.imsdk.v2.V2TIMAdvancedMsgListener;
import com.tencent.imsdk.v2.V2TIMManager;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.OfflineMessageContainerBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TUIMessageBean;
import com.tencent.qcloud.tuikit.tuichat.bean.message.TextMessageBean;
import com.tencent.qcloud.tuikit.tuichat.util.ChatMessageParser;
import com.ralbelia.pei.LaunchActivity;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.UserSession;
import unnamed.AppLifecycleTracker;
import unnamed.DoNotDisturb;
import unnamed.Logger4;
import unnamed.NotificationDedup;
import unnamed.PushAvatarIconResolver;
import unnamed.PushNotificationHelper;

/**
 * 在线收到 TIM 文本消息时，应用处于后台则补发本地通知（通道 importance=高）。
 */
public final class OnlineTextMessageNotifier {

    public static final String TAG = "OnlineTextMsgNotifier";
    /**
     * Also written as a literal in ensureChannel and the notification builder, so a rename must
     * change all three.
     */
    public static final String CHANNEL_ID = "local_text_high_v2";
    public static final String CHANNEL_NAME = "聊天消息";
    /**
     * Dedup wait in milliseconds; scheduleDedupedNotify posts the same value as the literal 2500L.
     */
    public static final long DEDUP_DELAY_MS = 2500L;

    /**
     * Exact, case-sensitive sender ids whose messages never produce a local notification.
     */
    public static final Set<String> IGNORED_SENDERS = new HashSet<>(Arrays.asList("system", "look", "dynamic"));
    public static final Gson GSON = new Gson();
    /**
     * Dedup runnables are posted and cancelled on this handler; removeCallbacks only finds
     * runnables posted to the same handler.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    /**
     * Maps a dedup key to the one runnable currently waiting for it; it is written from
     * handleMessage's thread (the executor, for listener messages) and removed on the main thread,
     * hence the concurrent map.
     */
    public static final Map<String, Runnable> PENDING_NOTIFICATIONS = new ConcurrentHashMap<>();
    /**
     * One worker thread, so filtering and notification building run one at a time in submission
     * order.
     */
    public static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();

    /**
     * Set by init only after the TIM listener is added, so a repeat init skips adding a second
     * listener.
     */
    public static volatile boolean initialized = false;

    /**
     * Accessors used from the anonymous runnable and lambdas below.
     */
    public static ExecutorService getExecutor() {
        return EXECUTOR;
    }

    public static Map getPendingNotifications() {
        return PENDING_NOTIFICATIONS;
    }

    public static void dispatchMessage(Context context, V2TIMMessage message) {
        handleMessage(context, message);
    }

    public static void dispatchNotification(Context context, String sender, String nickname, String content, String faceUrl, long sendTime) {
        showNotification(context, sender, nickname, content, faceUrl, sendTime);
    }

    /**
     * Packs the message into an OfflineMessageContainerBean serialised by Gson into the "ext"
     * extra; an empty or null faceUrl is stored as an empty string.
     */
    public static Intent buildLaunchIntent(Context context, String sender, String nickname, String content, String faceUrl, long sendTime) {
        OfflineMessageBean offlineMessageBean = new OfflineMessageBean();
        offlineMessageBean.version = 1;
        offlineMessageBean.chatType = 1;
        offlineMessageBean.action = 1;
        offlineMessageBean.sender = sender;
        offlineMessageBean.nickname = nickname;
        if (TextUtils.isEmpty(faceUrl)) {
            faceUrl = "";
        }
        offlineMessageBean.faceUrl = faceUrl;
        offlineMessageBean.content = content;
        offlineMessageBean.sendTime = sendTime;
        OfflineMessageContainerBean offlineMessageContainerBean = new OfflineMessageContainerBean();
        offlineMessageContainerBean.entity = offlineMessageBean;
        Intent intent = new Intent(context, LaunchActivity.class);
        intent.setAction("android.intent.action.VIEW");
        // These flags bring an existing LaunchActivity to the top, clearing activities above it,
        // instead of stacking a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        intent.putExtra("ext", GSON.toJson(offlineMessageContainerBean));
        return intent;
    }

    public static void ensureChannel(Context context) {
        // Channels exist only from API 26, so older devices need nothing here.
        if (context == null || Build.VERSION.SDK_INT < 26) {
            return;
        }
        NotificationManager notificationManager = (NotificationManager) context.getSystemService("notification");
        if (notificationManager == null) {
            return;
        }
        NotificationChannel notificationChannel = notificationManager.getNotificationChannel("local_text_high_v2");
        // Recreate the channel when its current settings no longer match the expected configuration
        if (!PushNotificationHelper.isChannelConfigured(notificationChannel)) {
            // Android ignores most setting changes on an existing channel, so a mismatched one is
            // deleted before being created again.
            if (notificationChannel != null) {
                notificationManager.deleteNotificationChannel("local_text_high_v2");
            }
            NotificationChannel channel = new NotificationChannel("local_text_high_v2", "聊天消息", 4);
            channel.enableLights(true);
            channel.enableVibration(PushNotificationHelper.isVibrationEnabled());
            channel.setVibrationPattern(PushNotificationHelper.getVibrationPattern());
            channel.setShowBadge(true);
            channel.setLockscreenVisibility(1);
            channel.setSound(PushNotificationHelper.getSoundUri(), PushNotificationHelper.buildSoundAttributes());
            notificationManager.createNotificationChannel(channel);
        }
    }

    /**
     * Filters run cheapest first: active call, foreground, group, own or non-text messages, then
     * parsing, ignored senders and empty text. Empty text falls back to the bean's extra and an
     * empty display name to the sender id. The delayed path does not consult isLocalNotifyEnabled;
     * the direct path shows only when it is true.
     */
    public static void handleMessage(Context context, V2TIMMessage v2TIMMessage) {
        if (context == null || v2TIMMessage == null) {
            return;
        }
        if (DoNotDisturb.isActiveCall()) {
            Logger4.debug(TAG, "skip_local_text_notify_active_call");
            Log.i(TAG, "skip_local_text_notify_active_call");
            return;
        }
        if (AppLifecycleTracker.isForeground() || !TextUtils.isEmpty(v2TIMMessage.getGroupID()) || v2TIMMessage.isSelf() || v2TIMMessage.getTextElem() == null) {
            return;
        }
        TUIMessageBean messageBean = ChatMessageParser.parseMessage(v2TIMMessage);
        if (!(messageBean instanceof TextMessageBean)) {
            return;
        }
        String sender = messageBean.getSender();
        if (TextUtils.isEmpty(sender) || IGNORED_SENDERS.contains(sender)) {
            return;
        }
        String text = ((TextMessageBean) messageBean).getText();
        if (TextUtils.isEmpty(text)) {
            text = messageBean.getExtra();
        }
        if (TextUtils.isEmpty(text)) {
            return;
        }
        String userDisplayName = messageBean.getUserDisplayName();
        if (TextUtils.isEmpty(userDisplayName)) {
            userDisplayName = sender;
        }
        String faceUrl = messageBean.getFaceUrl();
        UserSession appConfig = UserSession.INSTANCE;
        String pushProvider = appConfig.getPushProvider();
        if (shouldDelayForDedup(pushProvider)) {
            scheduleDedupedNotify(context, sender, userDisplayName, text, faceUrl, v2TIMMessage.getTimestamp(), pushProvider);
            return;
        }
        if (!appConfig.isLocalNotifyEnabled()) {
            String skipMessage = "skip_local_text_notify provider=" + pushProvider;
            Logger4.debug(TAG, skipMessage);
            Log.i(TAG, skipMessage);
            return;
        }
        if (appConfig.isLocalNotifyEnabled()) {
            notifyAsync(context, sender, userDisplayName, text, faceUrl, v2TIMMessage.getTimestamp());
            return;
        }
        String skipMessage = "skip_local_text_notify provider=" + pushProvider;
        Logger4.debug(TAG, skipMessage);
        Log.i(TAG, skipMessage);
    }

    /**
     * Synchronized with the initialized flag so the listener is added once; ensureChannel runs on
     * every call, so a repeated init also rechecks the channel. The application context is
     * captured so the listener keeps no activity alive.
     */
    public static synchronized void init(Context context) {
        if (context == null) {
            return;
        }
        final Context appContext = context.getApplicationContext();
        ensureChannel(appContext);
        if (initialized) {
            return;
        }
        V2TIMManager.getMessageManager().addAdvancedMsgListener(new V2TIMAdvancedMsgListener() {
            @Override
            public void onRecvNewMessage(V2TIMMessage v2TIMMessage) {
                // Checked in the listener callback to avoid queuing work that handleMessage would
                // reject anyway.
                if (AppLifecycleTracker.isForeground() || DoNotDisturb.isActiveCall()) {
                    return;
                }
                OnlineTextMessageNotifier.getExecutor().execute(() -> dispatchMessage(appContext, v2TIMMessage));
            }
        });
        initialized = true;
        Logger4.debug(TAG, "init_success");
        Log.i(TAG, "init_success");
    }

    /**
     * Substring match on trimmed lower-case BRAND or MANUFACTURER; for example BRAND "Redmi"
     * becomes "redmi" and matches, and a null field counts as empty.
     */
    public static boolean isVendorPushDevice() {
        String brand = Build.BRAND == null ? "" : Build.BRAND.trim().toLowerCase();
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.trim().toLowerCase();
        return brand.contains("oppo")
                || brand.contains("oneplus")
                || brand.contains("realme")
                || brand.contains("xiaomi")
                || brand.contains("redmi")
                || brand.contains("vivo")
                || brand.contains("iqoo")
                || manufacturer.contains("oppo")
                || manufacturer.contains("oneplus")
                || manufacturer.contains("realme")
                || manufacturer.contains("xiaomi")
                || manufacturer.contains("redmi")
                || manufacturer.contains("vivo")
                || manufacturer.contains("iqoo");
    }

    public static int getSmallIconRes(Context context) {
        int icon = context.getApplicationInfo() == null ? 0 : context.getApplicationInfo().icon;
        // Falls back to a platform chat icon when the application icon is unset.
        return icon == 0 ? android.R.drawable.sym_action_chat : icon;
    }

    /**
     * Delays the local notification so that a vendor push for the same message can arrive first;
     * a newer message with the same key replaces the pending one.
     */
    public static void scheduleDedupedNotify(final Context context, final String sender, final String nickname, final String content, final String faceUrl, final long sendTime, final String provider) {
        final String dedupKey = NotificationDedup.buildDedupKey(sender, nickname, content);
        // Without a key nothing can be matched, so the message is shown at once without delay.
        if (TextUtils.isEmpty(dedupKey)) {
            notifyAsync(context, sender, nickname, content, faceUrl, sendTime);
            return;
        }
        Map<String, Runnable> pending = PENDING_NOTIFICATIONS;
        // Cancelling the previous runnable means two equal messages within the delay yield one
        // notification, carrying the later message's time and avatar.
        Runnable previous = pending.remove(dedupKey);
        if (previous != null) {
            MAIN_HANDLER.removeCallbacks(previous);
        }
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                // Two-argument remove succeeds only while this runnable is still mapped to the
                // key, so a runnable already replaced does nothing.
                if (!getPendingNotifications().remove(dedupKey, this)) {
                    return;
                }
                // Work leaves the main thread because showNotification loads the avatar;
                // foreground and call state are checked again since they may have changed during
                // the delay.
                getExecutor().execute(() -> {
                    if (AppLifecycleTracker.isForeground() || DoNotDisturb.isActiveCall()) {
                        return;
                    }
                    // Skips when NotificationDedup reports the message as a duplicate or as
                    // recently shown.
                    if (NotificationDedup.isDuplicate(sender, nickname, content) || NotificationDedup.isRecentlyShown(context, nickname, content)) {
                        String skipMessage = "skip_local_text_notify_dedup provider=" + provider + " sender=" + sender;
                        Logger4.debug(OnlineTextMessageNotifier.TAG, skipMessage);
                        Log.i(OnlineTextMessageNotifier.TAG, skipMessage);
                        return;
                    }
                    dispatchNotification(context, sender, nickname, content, faceUrl, sendTime);
                });
            }
        };
        pending.put(dedupKey, runnable);
        MAIN_HANDLER.postDelayed(runnable, 2500L);
    }

    /**
     * Normalises with trim and upper case, so " tim " and null (treated as empty) both delay,
     * while "XIAOMI" does not; non-vendor devices never delay.
     */
    public static boolean shouldDelayForDedup(String provider) {
        if (!isVendorPushDevice()) {
            return false;
        }
        String normalized = provider == null ? "" : provider.trim().toUpperCase();
        return TextUtils.isEmpty(normalized)
                || "TIM".equals(normalized)
                || "UMENG".equals(normalized)
                || "HYBRID".equals(normalized);
    }

    /**
     * Queues on the single executor, so notifications appear in the order messages were handled.
     */
    public static void notifyAsync(final Context context, final String sender, final String nickname, final String content, final String faceUrl, final long sendTime) {
        EXECUTOR.execute(() -> showNotification(context, sender, nickname, content, faceUrl, sendTime));
    }

    public static void showNotification(Context context, String sender, String nickname, String content, String faceUrl, long sendTime) {
        // Foreground and call state are checked here and again just before notify.
        if (AppLifecycleTracker.isForeground() || DoNotDisturb.isActiveCall()) {
            String skipMessage = "skip_local_text_notify_active_call_show sender=" + sender;
            Logger4.debug(TAG, skipMessage);
            Log.i(TAG, skipMessage);
            return;
        }
        ensureChannel(context);
        // The request code and the notification id both come from notificationIdFor(sender); when
        // it returns the same id for a sender, a newer message replaces that sender's
        // notification.
        PendingIntent contentIntent = PendingIntent.getActivity(context, NotificationDedup.notificationIdFor(sender), buildLaunchIntent(context, sender, nickname, content, faceUrl, sendTime), 67108864 | 134217728);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "local_text_high_v2").setSmallIcon(getSmallIconRes(context)).setContentTitle(TextUtils.isEmpty(nickname) ? "新消息" : nickname).setContentText(content).setStyle(new NotificationCompat.BigTextStyle().bigText(content)).setCategory(NotificationCompat.CATEGORY_MESSAGE).setPriority(1).setVisibility(1).setAutoCancel(true).setWhen(System.currentTimeMillis()).setShowWhen(true).setContentIntent(contentIntent);
        Bitmap avatar = PushAvatarIconResolver.loadAvatar(context, faceUrl);
        if (avatar != null) {
            builder.setLargeIcon(avatar);
        }
        int defaultsFlags = PushNotificationHelper.getDefaultsFlags();
        builder.setDefaults(defaultsFlags);
        // With no defaults the builder is silenced explicitly: no sound and a vibration pattern
        // holding a single zero-length delay.
        if (defaultsFlags == 0) {
            builder.setSound(null).setVibrate(new long[]{0});
        }
        // State may have changed while the avatar was loading
        if (AppLifecycleTracker.isForeground() || DoNotDisturb.isActiveCall()) {
            return;
        }
        NotificationManagerCompat.from(context).notify(NotificationDedup.notificationIdFor(sender), builder.build());
        // Recorded only after posting, so skipped messages leave no record in NotificationDedup.
        NotificationDedup.recordNotified(context);
        String notifyMessage = "notify_text sender=" + sender + " title=" + nickname + " channelId=" + CHANNEL_ID;
        Logger4.debug(TAG, notifyMessage);
        Log.i(TAG, notifyMessage);
    }

    /**
     * Runs ensureChannel with the application context so a mismatched channel is rebuilt; a null
     * context is ignored.
     */
    public static void refreshChannel(Context context) {
        if (context == null) {
            return;
        }
        ensureChannel(context.getApplicationContext());
    }
}
