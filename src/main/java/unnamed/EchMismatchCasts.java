/*
 * Casts any object to EchConfigMismatchException; another type throws ClassCastException, and null
 * passes through.
 */
package unnamed;

import android.net.ssl.EchConfigMismatchException;

public final class EchMismatchCasts {
    public static EchConfigMismatchException asEchConfigMismatch(Object obj) {

        return (EchConfigMismatchException) obj;
    }
}
