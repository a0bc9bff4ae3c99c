package unnamed;

import android.util.Log;

/**
 * Where the fastjson2 copies (ObjectCreator, IntArrayFieldReader, CalendarDeserializer) catch a failure and go on,
 * they log it here.
 */
public final class ErrorLogger {
    public static void log(String message, Throwable error) {
        Log.e("ErrorLogger", message, error);
    }
}
