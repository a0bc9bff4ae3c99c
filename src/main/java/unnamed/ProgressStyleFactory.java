/*
 * Static factory that returns a new Android Notification.ProgressStyle on each call.
 */
package unnamed;

import android.app.Notification;

public final class ProgressStyleFactory {
    public static Notification.ProgressStyle createProgressStyle() {
        return new Notification.ProgressStyle();
    }
}
