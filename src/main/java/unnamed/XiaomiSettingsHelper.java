/*
 * Wraps notification and camera-permission checks and opens the system settings pages that change
 * them. The three notification checks all return NotificationManagerCompat's answer, and
 * openSettings and openPermissionSettings both open the app's details page. Each page goes through
 * start, which adds a new task when the context is not an Activity and reports whether the launch
 * threw.
 */
package unnamed;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;

/**
 * Notification and permission checks, and the system settings pages that change them (the
 * app's notification page, else its details page).
 */
public final class XiaomiSettingsHelper {
    private XiaomiSettingsHelper() {
    }

    public static boolean areNotificationsEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public static boolean isNotifyEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static boolean isNotificationEnabled(Context context) {
        return areNotificationsEnabled(context);
    }

    public static boolean hasCameraPermission(Context context) {
        // Only a granted CAMERA permission counts; a denied one returns false.
        return ContextCompat.checkSelfPermission(context, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    public static void openNotificationSettings(Context context) {
        Intent intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        // When the notification page can't be launched, the app's details page is tried instead.
        if (!start(context, intent)) openPermissionSettings(context);
    }

    public static void openPermissionSettings(Context context) {
        // The package URI names this app, so the details page opens for it.
        start(context, new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null)));
    }

    public static void openSettings(Context context) {
        openPermissionSettings(context);
    }

    private static boolean start(Context context, Intent intent) {
        // Starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK; without
        // it startActivity throws.
        if (!(context instanceof android.app.Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
            return true;
        } catch (RuntimeException e) {
            return false;
        }
    }
}
