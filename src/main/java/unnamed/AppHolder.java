/*
 * Holds a shared application context and one Logger that all three static logger fields point to,
 * so logger, errorLogger and log write through the same Android Log calls.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

/** The application context and the loggers of the base classes. */
public final class AppHolder {
    /**
     * Volatile, so a context set on one thread is visible to readers on others.
     */
    public static volatile Context appContext;
    public static final Logger logger = new Logger();
    public static final Logger errorLogger = logger;
    public static final Logger log = logger;

    private AppHolder() {
    }

    public static final class Logger {
        private static final String TAG = "App";

        public void logInfo(String msg) {
            Log.i(TAG, msg);
        }

        /**
         * Logs the extras as one bracketed list, e.g. {"a", 1} becomes "[a, 1]"; a null array logs
         * "null".
         */
        public void logInfo(String tag, Object[] extras) {
            Log.i(tag, java.util.Arrays.toString(extras));
        }

        public void logWarning(String tag, String msg) {
            Log.w(tag, msg);
        }

        public void logError(String tag, Throwable e) {
            // The message is the exception's toString, or "null" if no exception is given.
            Log.e(tag, String.valueOf(e), e);
        }

        public void error(String tag, Throwable e) {
            logError(tag, e);
        }

        public void info(String tag, String msg) {
            Log.i(tag, msg);
        }
    }
}
