/*
 * Creates and maintains Android notification channels so that their importance, sound and
 * vibration follow the user's current settings. initNotifications first calls an external
 * refreshChannel by reflection. It then has ensureChannels build the high-importance message
 * channel and a low-importance silent one, creates a chat channel, and finally hands off to
 * NotificationHelper. createChannel reuses an existing channel only when isChannelConfigured
 * accepts it, and otherwise deletes and recreates it, because an app cannot change a channel's
 * sound or vibration after creation. Sound and vibration settings are read from UserSession and
 * count as enabled if reading them fails.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;

public final class PushNotificationHelper {
    public static final String HIGH_CHANNEL_ID = "upush_high_v4";
    public static final String MESSAGE_CHANNEL_NAME = "消息通知";
    public static final String SILENT_CHANNEL_ID = "upush_silent";
    public static final String SILENT_CHANNEL_NAME = "静默通知";
    public static final String CHAT_CHANNEL_NAME = "聊天消息";
    /**
     * Android pattern of off/on durations in milliseconds: no delay, vibrate 300, pause 180,
     * vibrate 300.
     */
    public static final long[] VIBRATE_PATTERN = {0L, 300L, 180L, 300L};

    public static void initNotifications(Context context) {
        if (context == null) {
            return;
        }
        // All later steps receive the application context rather than the caller's context.
        Context appContext = context.getApplicationContext();
        invokeRefreshChannel(appContext);
        ensureChannels(appContext);
        // Runs after ensureChannels. On devices older than API 26 this call returns null and does
        // nothing.
        createChannel(appContext, "c2cChat", CHAT_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);
        NotificationHelper.applyChannels(appContext);
    }

    public static boolean supportsChannels() {
        // Notification channels exist only from API 26 (O). Below it, every channel method here
        // returns early.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }

    /**
     * Defaults for notifications built without channels. For example, sound on and vibration off
     * gives DEFAULT_SOUND only, and both off gives 0.
     */
    public static int getDefaultsFlags() {
        int flags = 0;
        if (isSoundEnabled()) {
            flags |= Notification.DEFAULT_SOUND;
        }
        if (isVibrationEnabled()) {
            flags |= Notification.DEFAULT_VIBRATE;
        }
        return flags;
    }

    public static NotificationChannel createChannel(Context context, String channelId, String channelName, int importance) {
        if (context == null || !supportsChannels() || TextUtils.isEmpty(channelId)) {
            return null;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (manager == null) {
            return null;
        }

        NotificationChannel existing = manager.getNotificationChannel(channelId);
        // A channel is kept as is only if its importance and its sound and vibration state already
        // match the current settings.
        if (isChannelConfigured(existing)) {
            return existing;
        }

        // A stale channel is removed so it can be rebuilt with the current settings under the same
        // id.
        if (existing != null) {
            manager.deleteNotificationChannel(channelId);
        }

        // An empty name falls back to MESSAGE_CHANNEL_NAME.
        NotificationChannel channel = new NotificationChannel(
                channelId,
                TextUtils.isEmpty(channelName) ? MESSAGE_CHANNEL_NAME : channelName,
                importance);
        channel.enableLights(true);
        channel.enableVibration(isVibrationEnabled());
        channel.setVibrationPattern(getVibrationPattern());
        channel.setShowBadge(true);
        channel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
        channel.setSound(getSoundUri(), buildSoundAttributes());
        manager.createNotificationChannel(channel);
        // Re-reads the channel so the caller gets the version the system stored.
        return manager.getNotificationChannel(channelId);
    }

    public static AudioAttributes buildSoundAttributes() {
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
    }

    /**
     * Same content type as buildSoundAttributes, but tagged with the ringtone usage instead of the
     * notification usage.
     */
    public static AudioAttributes buildSilentAttributes() {
        return new AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE)
                .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                .build();
    }

    public static Uri getSoundUri() {
        // A null URI, passed to setSound, produces a channel with no sound.
        return isSoundEnabled() ? RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION) : null;
    }

    public static long[] getVibrationPattern() {
        // When vibration is off, null is returned: any non-empty pattern turns vibration back on.
        return isVibrationEnabled() ? VIBRATE_PATTERN : null;
    }

    /**
     * Example: sound off, vibration on, and an existing high channel that has a sound gives
     * soundMatches false, so createChannel deletes and recreates that channel.
     */
    public static boolean isChannelConfigured(NotificationChannel channel) {
        if (channel == null) {
            return false;
        }
        if (channel.getImportance() < NotificationManager.IMPORTANCE_HIGH) {
            return false;
        }

        boolean soundMatches = isSoundEnabled()
                ? channel.getSound() != null
                : channel.getSound() == null;
        boolean vibrationMatches = channel.shouldVibrate() == isVibrationEnabled();
        return soundMatches && vibrationMatches;
    }

    /**
     * Stricter than isChannelConfigured: it requires both sound and vibration regardless of the
     * user's settings.
     */
    public static boolean isAlertChannel(NotificationChannel channel) {
        if (channel == null) {
            return false;
        }
        if (channel.getImportance() < NotificationManager.IMPORTANCE_HIGH) {
            return false;
        }

        return channel.getSound() != null && channel.shouldVibrate();
    }

    public static boolean isSoundEnabled() {
        try {
            // Any Throwable from UserSession yields true, so a failed read defaults to an audible
            // alert.
            return UserSession.isNotificationSoundEnabled();
        } catch (Throwable ignored) {
            return true;
        }
    }

    public static boolean isVibrationEnabled() {
        try {
            return UserSession.isNotificationVibrationEnabled();
        } catch (Throwable ignored) {
            return true;
        }
    }

    public static void ensureChannels(Context context) {
        if (context == null || !supportsChannels()) {
            return;
        }
        // Any failure during channel setup is swallowed, so initNotifications still goes on to the
        // chat channel and NotificationHelper.
        try {
            createChannel(context, HIGH_CHANNEL_ID, MESSAGE_CHANNEL_NAME, NotificationManager.IMPORTANCE_HIGH);

            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            if (manager == null) {
                return;
            }

            NotificationChannel existing = manager.getNotificationChannel(SILENT_CHANNEL_ID);
            // The silent channel is kept only when it is low importance with no sound and no
            // vibration. Anything else is deleted and rebuilt below.
            if (existing != null
                    && existing.getImportance() == NotificationManager.IMPORTANCE_LOW
                    && existing.getSound() == null
                    && !existing.shouldVibrate()) {
                return;
            }

            if (existing != null) {
                manager.deleteNotificationChannel(SILENT_CHANNEL_ID);
            }

            NotificationChannel channel = new NotificationChannel(
                    SILENT_CHANNEL_ID,
                    SILENT_CHANNEL_NAME,
                    NotificationManager.IMPORTANCE_LOW);
            // Turns off badge, vibration and sound explicitly, so the new channel carries no alert
            // settings.
            channel.setShowBadge(false);
            channel.enableVibration(false);
            channel.setVibrationPattern(null);
            channel.setSound(null, null);
            manager.createNotificationChannel(channel);
        } catch (Throwable ignored) {
        }
    }

    /**
     * Looks up a static refreshChannel(Context) method by class name and calls it with a null
     * receiver. If the class or method is absent, or the call throws, nothing happens.
     */
    public static void invokeRefreshChannel(Context context) {
        try {
            Class<?> clazz = Class.forName("com.ralbelia.pei.pushim.OnlineTextMessageNotifier");
            java.lang.reflect.Method refreshMethod = clazz.getMethod("refreshChannel", Context.class);
            refreshMethod.invoke(null, context);
        } catch (Throwable ignored) {
        }
    }
}
