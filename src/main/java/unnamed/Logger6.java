package unnamed;

import android.util.Log;

/**
 * One-line log of the storage and media helpers, under the tag "App". fail is the one that
 * throws: it ends the caller's work with an IllegalStateException carrying the message.
 */
public final class Logger6 {
    private static final String TAG = "App";

    private Logger6() {
    }

    public static void log(String msg) {
        Log.d(TAG, msg);
    }

    public static void warn(String msg) {
        Log.w(TAG, msg);
    }

    public static void error(String msg) {
        Log.e(TAG, msg);
    }

    public static void report(String msg) {
        Log.e(TAG, msg);
    }

    public static void a(String msg) {
        Log.w(TAG, msg);
    }

    public static void fail(String msg) {
        throw new IllegalStateException(msg);
    }
}
