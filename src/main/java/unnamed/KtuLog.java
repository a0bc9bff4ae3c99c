/*
 * Passes the caller's tag through unchanged and builds each info or warning message with
 * Logger4.format from the format and its arguments.
 */
package unnamed;

import android.util.Log;

/** Formatted log of the thread pools. */
public final class KtuLog {
    private KtuLog() {
    }

    public static void info(String tag, String format, Object[] args) {
        Log.i(tag, Logger4.format(format, args));
    }

    public static void warn(String tag, String format, Object[] args) {
        Log.w(tag, Logger4.format(format, args));
    }
}
