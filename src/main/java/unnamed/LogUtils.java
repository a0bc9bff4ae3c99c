/*
 * debug and log use the caller's tag at debug and info level; print logs at info level under the
 * fixed tag.
 */
package unnamed;

import android.util.Log;

/** Debug log of the base and login helpers. */
public final class LogUtils {
    private static final String TAG = "App";

    private LogUtils() {
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void print(String msg) {
        Log.i(TAG, msg);
    }
}
