package unnamed;

import android.util.Log;

/**
 * Reports a failed liveness check: how long the page had been open, the failure category, the
 * message and the JSON details. The report goes to the log (tag RealNameFailure).
 */
public final class FailureReporter {
    private FailureReporter() {
    }

    public static void report(long durationMs, String category, String message, String detailsJson) {
        Log.w("RealNameFailure", "category=" + category + " durationMs=" + durationMs + " message=" + message + " details=" + detailsJson);
    }
}
