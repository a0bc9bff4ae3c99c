package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Prepares the window of a screen that shows private media ("burn": a view-once photo): it may not
 * be captured by screenshots or shown in the recent-apps preview.
 */
public final class WindowHelper {
    private WindowHelper() {
    }

    public static void configure(Window window, String scene) {
        if (window == null) return;
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }

    /** Lets the window be captured again once the private media is closed. */
    public static void unprotect(Window window) {
        if (window == null) return;
        window.clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }
}
