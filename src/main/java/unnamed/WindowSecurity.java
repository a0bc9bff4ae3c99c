package unnamed;

import android.view.Window;
import android.view.WindowManager;

/**
 * Keeps screenshots and screen recordings off the windows of private scenes ("chat", "other").
 */
public final class WindowSecurity {
    private WindowSecurity() {
    }

    public static void apply(Window window, String scene) {
        applySecureFlag(window, scene);
    }

    public static void applySecureFlag(Window window, String scene) {
        if (window != null && ("chat".equals(scene) || "other".equals(scene))) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE);
        }
    }
}
