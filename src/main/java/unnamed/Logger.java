/*
 * Every static method routes through write, which builds the text with Logger4.format, appends the
 * stack trace of each Throwable argument and prints at the chosen priority under the given tag, or
 * under "App" when the tag is null. Loggers made by forClass skip this path and send raw debug
 * lines under the class's simple name.
 */
package unnamed;

import android.util.Log;

/**
 * Log of the storage, upload and call helpers, written to android.util.Log. A message with "%"
 * and arguments is formatted; a Throwable among the arguments is logged with its stack trace.
 * forClass gives a logger bound to a class's name for debug lines.
 */
public final class Logger {
    /**
     * Fallback tag, used whenever a caller passes a null tag.
     */
    private static final String TAG = "App";
    private final String name;

    private Logger(String name) {
        this.name = name;
    }

    public static Logger forClass(Class<?> cls) {
        return new Logger(cls.getSimpleName());
    }

    public void debug(String msg) {
        // No formatting and no stack trace here: msg reaches Log.d unchanged.
        Log.d(name, msg);
    }

    private static void write(int priority, String tag, String msg, Object... args) {
        String text = Logger4.format(msg, args);
        // Each Throwable argument adds its own trace, so two Throwables give two traces after the
        // text. Logger4.format leaves Throwables out of a plain join, but a "%" format can still
        // print their toString.
        for (Object arg : args) {
            if (arg instanceof Throwable) text = text + '\n' + Log.getStackTraceString((Throwable) arg);
        }
        Log.println(priority, tag == null ? TAG : tag, text);
    }

    public static void warn(String msg) {
        // With no arguments, format returns msg as it is, even when it contains "%".
        write(Log.WARN, TAG, msg);
    }

    public static void warn(String tag, String msg, Object... args) {
        write(Log.WARN, tag, msg, args);
    }

    public static void info(String tag, String msg, Object... args) {
        write(Log.INFO, tag, msg, args);
    }

    public static void log(String tag, String msg, Object... args) {
        write(Log.DEBUG, tag, msg, args);
    }

    public static void error(String tag, String msg, Object... args) {
        write(Log.ERROR, tag, msg, args);
    }

    public static void errorFormat(String tag, String format, Object... args) {
        write(Log.ERROR, tag, format, args);
    }

    public static void errorWithCause(String tag, String msg, Throwable cause) {
        write(Log.ERROR, tag, msg, cause);
    }

    public static void logThrowable(String tag, Throwable t) {
        // The message is the throwable's toString ("null" for a null t). Passing t again as an
        // argument adds its trace, but only when t is not null.
        write(Log.ERROR, tag, String.valueOf(t), t);
    }

    public static void logMessage(String tag, String msg, Throwable t) {
        write(Log.ERROR, tag, msg, t);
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
}
