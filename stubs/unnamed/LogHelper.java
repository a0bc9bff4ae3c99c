/* Stand-in for the alpha-video engine's logger (not served): writes to android.util.Log. */
package unnamed;

import android.util.Log;

public final class LogHelper {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void logError(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void logFormat(String tag, String format, Object... args) {
        Log.i(tag, String.format(format, args));
    }
}
