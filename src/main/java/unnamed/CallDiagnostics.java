package unnamed;

import android.util.Log;

/**
 * Reports a call diagnostic: the stage, an optional message and the JSON payload. The report goes
 * to the log (tag CallDiagnostics).
 */
public final class CallDiagnostics {
    private CallDiagnostics() {
    }

    public static void report(String stage, String message, String payloadJson) {
        Log.i("CallDiagnostics", "stage=" + stage + " message=" + message + " payload=" + payloadJson);
    }
}
