package unnamed;

import android.util.Log;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Logging sink with one method per level, each taking a tag and message. Lines go to
 * android.util.Log and (the last 500) are kept until flush() appends them to today's file in getLogDir().
 */
public interface Logger2 {

    List<String> PENDING = new ArrayList<>();

    public abstract void verbose(String tag, String message);

    static void write(int priority, String tag, String message) {
        Log.println(priority, tag == null ? "App" : tag, String.valueOf(message));
        synchronized (PENDING) {
            if (PENDING.size() >= 500) PENDING.remove(0);
            PENDING.add(System.currentTimeMillis() + " " + tag + ": " + message);
        }
    }

    static void warn(String tag, String message) {
        write(Log.WARN, tag, message);
    }

    public static void warn(String message) {
        write(Log.WARN, "App", message);
    }

    static void error(String tag, String message) {
        write(Log.ERROR, tag, message);
    }

    static void debug(String tag, String message) {
        write(Log.DEBUG, tag, message);
    }

    static void info(String tag, String message) {
        write(Log.INFO, tag, message);
    }

    static void d(String tag, String msg) {
        debug(tag, msg);
    }

    static void e(String tag, String msg) {
        error(tag, msg);
    }

    static void log(String tag, String msg) {
        info(tag, msg);
    }

    static void logError(String tag, String msg) {
        error(tag, msg);
    }

    static void eWithArgs(String tag, String msg, Object... args) {
        error(tag, Logger4.format(msg, args));
    }

    static void eWithThrowable(String tag, String msg, Throwable t) {
        error(tag, msg + '\n' + Log.getStackTraceString(t));
    }

    /** The directory of the log files (created when missing). */
    static String getLogDir() {
        File dir = new File(AppLifecycleTracker.application != null ? AppLifecycleTracker.application.getFilesDir()
                : new File(System.getProperty("java.io.tmpdir")), "log");
        dir.mkdirs();
        return dir.getPath() + File.separator;
    }

    /** Appends the lines kept so far to the log file of the day. */
    static void flush() {
        List<String> lines;
        synchronized (PENDING) {
            lines = new ArrayList<>(PENDING);
            PENDING.clear();
        }
        if (lines.isEmpty()) return;
        String day = new java.text.SimpleDateFormat("yyyyMMdd", java.util.Locale.ROOT).format(new java.util.Date());
        try (FileWriter out = new FileWriter(new File(getLogDir(), "app_" + day + ".log"), true)) {
            for (String line : lines) out.write(line + '\n');
        } catch (IOException e) {
            Log.w("Logger2", "log flush failed", e);
        }
    }
}
