package unnamed;

import android.content.res.Resources;

/**
 * Width of one full-width image row: the screen width in pixels.
 */
public final class ImageWidthHelper {

    private ImageWidthHelper() {
    }

    public static int getImageWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }
}
