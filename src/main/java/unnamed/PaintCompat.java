/*
 * Paint that can set a Porter-Duff transfer mode at construction, passes alpha through clampInt on
 * every Android version, and ignores text locale changes.
 */
package unnamed;

import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.os.Build;
import android.os.LocaleList;

public class PaintCompat extends Paint {

    public PaintCompat(final PorterDuff.Mode animMode) {
        super();
        setXfermode(new PorterDuffXfermode(animMode));
    }

    @Override public void setAlpha(final int alpha) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            // Older versions: put the clamped alpha into the color's top byte.
            int color = getColor();
            // Shifting left by 24 puts the value into the alpha byte, and the 0x00FFFFFF mask
            // keeps the current red, green and blue.
            color = (GeometryUtils.clampInt(alpha,0x00,0xFF) << 0x18)|(0x00FFFFFF & color);
            setColor(color);
        } else {
            super.setAlpha(GeometryUtils.clampInt(alpha,0x00,0xFF));
        }
    }

    @Override public void setTextLocales(final LocaleList locales) {
        // Locale changes are ignored.
    }

    public PaintCompat(final int flags) {
        super(flags);
    }

    public PaintCompat() {
    }

    public PaintCompat(final int flags, final PorterDuff.Mode mode) {
        super(flags);
        setXfermode(new PorterDuffXfermode(mode));
    }
    
}
