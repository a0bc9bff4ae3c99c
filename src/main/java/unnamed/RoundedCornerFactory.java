package unnamed;

import android.view.RoundedCorner;

public final class RoundedCornerFactory {
    /**
     * Get rounded corner instance for <code>roundedCornerPosition</code>
     * @param roundedCornerPosition Rounded corner location
     * @param radius Radius in pixels
     * @param centerX X center coordinate
     * @param centerY Y center coordinate
     * @return RoundedCorner
     */
    public static RoundedCorner create(int roundedCornerPosition, int radius, int centerX,
            int centerY) {
        // Arguments pass straight to the platform RoundedCorner constructor with no range checks
        // here.
        return new RoundedCorner(roundedCornerPosition, radius, centerX, centerY);
    }
}
