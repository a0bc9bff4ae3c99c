package unnamed;

import android.util.Log;

/** Log of the self-hosted RTC media path. */
public final class RtcLog {
    private static final String TAG = "SelfRtcMedia";

    private RtcLog() {
    }

    public static void log(String message) {
        Log.w(TAG, message);
    }
}
