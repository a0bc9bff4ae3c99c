package unnamed;

import android.view.Window;

/**
 * Whether the app is in the foreground: the Application's started-activity count is above zero.
 * releaseWindow is the destroy hook of an activity's window; this tracker holds no window, so it
 * has nothing to drop.
 */
public final class ForegroundTracker {
    private static volatile boolean foreground;

    private ForegroundTracker() {
    }

    public static void setForeground(boolean value) {
        foreground = value;
    }

    public static boolean isForeground() {
        return foreground;
    }

    public static void releaseWindow(Window window) {
    }
}
