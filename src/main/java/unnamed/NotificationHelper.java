/*
 * showNotification first makes sure the call channel exists. It then posts one notification that
 * rings through that channel, opens the intent both on tap and as a full-screen intent, and
 * cancels itself on tap. Every call uses the same id, so a second call with the same tag replaces
 * the first. The shared request code with FLAG_UPDATE_CURRENT makes the pending intent carry the
 * newest intent's extras.
 */
package unnamed;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.os.Build;

/**
 * The incoming-call notification: a full-screen, ringing notification on its own channel
 * (rtc_call_full_screen_v3) that opens the given intent and goes away when the call expires.
 */
public final class NotificationHelper {
    public static final String CALL_CHANNEL_ID = "rtc_call_full_screen_v3";
    private static final int CALL_NOTIFICATION_ID = 0x5e1f;

    private NotificationHelper() {
    }

    public static void applyChannels(Context context) {
        if (context == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return;
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // An existing channel is left alone. Android keeps a channel's sound and importance once
        // it is created, so changes here reach only devices where this id is new.
        if (manager == null || manager.getNotificationChannel(CALL_CHANNEL_ID) != null) return;
        NotificationChannel channel = new NotificationChannel(CALL_CHANNEL_ID, "来电通知", NotificationManager.IMPORTANCE_HIGH);
        channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE),
                new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_NOTIFICATION_RINGTONE).build());
        channel.enableVibration(true);
        manager.createNotificationChannel(channel);
    }

    public static void showNotification(Context context, Intent intent, String title, String text, int smallIcon,
                                        Bitmap largeIcon, String tag, long timeoutMillis) {
        applyChannels(context);
        // FLAG_IMMUTABLE declares mutability, which Android 12 and later require for every
        // PendingIntent.
        PendingIntent pending = PendingIntent.getActivity(context, CALL_NOTIFICATION_ID, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        // Channels don't exist before API 26, so the plain builder is used there and the channel's
        // ringtone and vibration don't apply.
        Notification.Builder builder = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? new Notification.Builder(context, CALL_CHANNEL_ID) : new Notification.Builder(context);
        builder.setSmallIcon(smallIcon).setContentTitle(title).setContentText(text)
                .setCategory(Notification.CATEGORY_CALL).setAutoCancel(true)
                .setContentIntent(pending).setFullScreenIntent(pending, true);
        if (largeIcon != null) builder.setLargeIcon(largeIcon);
        // setTimeoutAfter exists only from API 26. A timeout of zero or less means none, and on
        // older devices the notice stays until it is tapped or cleared.
        if (timeoutMillis > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) builder.setTimeoutAfter(timeoutMillis);
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        if (manager != null) manager.notify(tag, CALL_NOTIFICATION_ID, builder.build());
    }
}
