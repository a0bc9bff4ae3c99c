/*
 * All public methods funnel into write with a priority. format turns the message and arguments
 * into text, throwableOf picks one Throwable whose stack trace is appended, and the result goes to
 * Log.println under the tag, or under "App" when the tag is null. Many methods differ only in name
 * and priority: t, track and reportEvent log at INFO, and f logs at ASSERT. format is
 * package-visible and is also used by Logger.
 */
package unnamed;

import android.util.Log;

import java.util.Locale;

/**
 * The app's log: every call goes to android.util.Log under its tag. A message with "%" and
 * arguments is formatted; a Throwable among the arguments is logged with its stack trace.
 */
public final class Logger4 {
    public static final String TAG = "App";

    private Logger4() {
    }

    /**
     * Example: ("id %d", 7) gives "id 7". ("id", 7, ex) has no "%", so it gives "id 7" and skips
     * the Throwable. ("%d%%", "x") throws an IllegalFormatException and falls back to "%d%% x".
     */
    static String format(Object msg, Object... args) {
        String text = String.valueOf(msg);
        // With no arguments the message is returned as it is, so a lone "%" is never formatted and
        // cannot throw.
        if (args == null || args.length == 0) return text;
        if (text.contains("%")) {
            try {
                // Locale.ROOT keeps digits and separators the same on every device locale.
                // String.format ignores extra arguments, a Throwable among them, while missing or
                // mismatched ones throw and lead to the plain join.
                return String.format(Locale.ROOT, text, args);
            } catch (RuntimeException ignored) {
                // falls through to the plain join below
            }
        }
        StringBuilder sb = new StringBuilder(text);
        for (Object arg : args) {
            if (!(arg instanceof Throwable)) sb.append(' ').append(arg);
        }
        return sb.toString();
    }

    /**
     * The first Throwable argument wins. The message itself counts only when no argument is a
     * Throwable, as with error(tag, exception).
     */
    private static Throwable throwableOf(Object msg, Object... args) {
        if (args != null) {
            for (Object arg : args) {
                if (arg instanceof Throwable) return (Throwable) arg;
            }
        }
        return msg instanceof Throwable ? (Throwable) msg : null;
    }

    private static void write(int priority, String tag, Object msg, Object... args) {
        String text = format(msg, args);
        Throwable t = throwableOf(msg, args);
        // Only one trace is appended here, unlike Logger.write, which appends one for every
        // Throwable argument.
        if (t != null) text = text + '\n' + Log.getStackTraceString(t);
        Log.println(priority, tag == null ? TAG : tag, text);
    }

    public static void v(String tag, String msg, Object... args) {
        write(Log.VERBOSE, tag, msg, args);
    }

    public static void d(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void i(String tag, String msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void w(String tag, String msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void e(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void f(String tag, String msg, Object... args) {
        write(Log.ASSERT, tag, msg, args);
    }

    public static void t(String tag, String msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void debug(String msg) {
        // A single-argument call passes an empty varargs array, so format returns msg unchanged.
        write(Log.DEBUG, TAG, msg);
    }

    public static void debug(String tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void info(String tag, Object msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void warn(String tag, Object msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void error(String tag, Object msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void errorWithThrowable(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
    }

    public static void log(String msg) {
        write(Log.DEBUG, TAG, msg);
    }

    public static void log(String tag, Object msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void logDebug(String tag, Object... parts) {
        StringBuilder sb = new StringBuilder();
        // Parts are joined with no separator and are never formatted; a null part appends "null".
        for (Object part : parts) sb.append(part);
        write(Log.DEBUG, tag, sb.toString());
    }

    public static void logError(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void logWarning(String tag, String msg) {
        write(Log.WARN, tag, msg);
    }

    public static void logMessage(String msg) {
        write(Log.INFO, TAG, msg);
    }

    public static void logThrowable(String tag, Throwable t) {
        // String.valueOf makes the throwable's toString the message, and passing t again as an
        // argument lets throwableOf find it for the trace.
        write(Log.ERROR, tag, String.valueOf(t), t);
    }

    public static void logWithTag(String tag, String msg) {
        write(Log.DEBUG, tag, msg);
    }

    public static void track(String tag, String msg) {
        write(Log.INFO, tag, msg);
    }

    public static void reportEvent(String tag, String msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void reportError(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }
}
