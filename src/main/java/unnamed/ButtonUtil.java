package unnamed;

import android.view.View;

public final class ButtonUtil {
    private ButtonUtil() {
    }

    /** Enables or disables a button and dims it while disabled. */
    public static void setViewEnabled(View view, boolean enabled) {
        view.setEnabled(enabled);
        view.setAlpha(enabled ? 1f : 0.5f);
    }
}
