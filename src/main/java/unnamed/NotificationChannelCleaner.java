/*
 * Deletes a fixed list of legacy notification channels on Android O and later, where channels
 * exist. A volatile flag is checked both before and inside a class lock, so the cleanup runs only
 * once even when several threads call it. Each deleted channel and any error is written to the app
 * logger and to Logcat.
 */
package unnamed;

import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.util.Log;

import java.util.Arrays;
import java.util.List;

public final class NotificationChannelCleaner {
    public static volatile boolean cleanedUp = false;
    public static final List<String> LEGACY_CHANNEL_IDS = Arrays.asList("notification_channel_id_01", "upush_default", "upush_silence", "upush_high_v3", "rtc_call_full_screen_v2");
    public static final String TAG = "NotifyChannelCleaner";

    public static void cleanupLegacyChannels(Context context) {
        // A cheap check without the lock. The flag is read again under the lock, since another
        // thread may have finished in between.
        if (context == null || cleanedUp || Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            return;
        }
        synchronized (NotificationChannelCleaner.class) {
            if (cleanedUp) {
                return;
            }
            try {
                // "notification" is the Context.NOTIFICATION_SERVICE name.
                NotificationManager notificationManager = (NotificationManager) context.getApplicationContext().getSystemService("notification");
                if (notificationManager != null) {
                    for (String channelId : LEGACY_CHANNEL_IDS) {
                        // Only channels that exist are deleted, so the log lists only real
                        // deletions.
                        if (notificationManager.getNotificationChannel(channelId) != null) {
                            notificationManager.deleteNotificationChannel(channelId);
                            String message = "delete legacy channel id=" + channelId;
                            Logger4.log(TAG, message);
                            Log.i(TAG, message);
                        }
                    }
                }
            } catch (Throwable e) {
                try {
                    // A null exception message appears as the text null.
                    String message = "cleanupLegacyChannels error: " + e.getMessage();
                    Logger4.log(TAG, message);
                    Log.w(TAG, message, e);
                } finally {
                    cleanedUp = true;
                }
            }
            // Marked done even after a failure, so cleanup is attempted only once.
            cleanedUp = true;
        }
    }
}
