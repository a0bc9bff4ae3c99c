package unnamed;

import android.util.Log;

/** Logs a value that does not match what its reader expects (a binding root's tag, a token); the reader then gives up. */
public final class InvalidTagReporter {
    private static final String TAG = "InvalidTag";

    private InvalidTagReporter() {
    }

    public static void report(String message, Object value) {
        Log.e(TAG, message + value);
    }
}
