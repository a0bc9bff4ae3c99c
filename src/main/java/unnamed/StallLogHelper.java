package unnamed;

import android.content.Context;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Printer;

/**
 * The stall log that the server switches on (appStallLogEnable): while enabled, every main-thread
 * message that takes longer than a second is logged with its duration.
 */
public final class StallLogHelper {
    private static final long STALL_MS = 1_000L;
    private static long dispatchStart;

    private StallLogHelper() {
    }

    public static void setEnabled(boolean enabled, Context context) {
        Looper.getMainLooper().setMessageLogging(enabled ? new Printer() {
            @Override
            public void println(String line) {
                if (line.startsWith(">>>>>")) {
                    dispatchStart = SystemClock.uptimeMillis();
                } else if (line.startsWith("<<<<<") && dispatchStart > 0) {
                    long took = SystemClock.uptimeMillis() - dispatchStart;
                    if (took > STALL_MS) Logger4.warn("StallLog", took + "ms " + line);
                }
            }
        } : null);
    }
}
