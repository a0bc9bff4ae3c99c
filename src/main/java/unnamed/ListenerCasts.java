/*
 * Casts to ImageDecoder.OnHeaderDecodedListener; a wrong type throws ClassCastException, while
 * null passes through.
 */
package unnamed;

import android.graphics.ImageDecoder;

public final class ListenerCasts {
    public static ImageDecoder.OnHeaderDecodedListener cast(Object obj) {
        return (ImageDecoder.OnHeaderDecodedListener) obj;
    }
}
