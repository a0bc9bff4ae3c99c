package unnamed;

import android.content.res.Resources;

/**
 * Converts dp to pixels with the system display density.
 */
public final class DimenUtils {
    private DimenUtils() {
    }

    public static int dp(float dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
