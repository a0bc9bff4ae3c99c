/*
 * Every public entry point here, whatever its name, ends in the two-argument track, which writes
 * one info-level log line. Forms with a mask first pass through the five-argument track, where the
 * mask decides whether the parameters are kept. Events are not queued or stored, and no call order
 * is required.
 */
package unnamed;

import android.util.Log;

import java.util.Map;

/**
 * Event tracking. No analytics service is wired into this build, so each event is written to
 * the log under the tag "Analytics" with its parameters.
 */
public final class Analytics {
    public static final Analytics INSTANCE = new Analytics();
    /**
     * instance holds the same object as INSTANCE, so either field can be used.
     */
    public static final Analytics instance = INSTANCE;
    private static final String TAG = "Analytics";

    private Analytics() {
    }

    public static void track(String event, Map<String, ?> params) {
        // A null or empty map logs only the event name; otherwise the map's toString follows one
        // space, so track("open", {a=1}) logs "open {a=1}".
        Log.i(TAG, params == null || params.isEmpty() ? event : event + " " + params);
    }

    public static void track(String event) {
        track(event, null);
    }

    /** The form with a mask: bit 2 set means no parameters were given. */
    public static void track(Analytics self, String event, Map<String, ?> params, int mask, Object marker) {
        // Only the bit of value 2 is tested: mask 2 or 3 logs the event alone, while mask 0 or 1
        // keeps params.
        track(event, (mask & 2) != 0 ? null : params);
    }

    public static void trackEvent(String event, Map<String, ?> params) {
        track(event, params);
    }

    public static void trackEvent(String event) {
        track(event, null);
    }

    public static void trackEvent(Analytics self, String event, Map<String, ?> params, int mask, Object marker) {
        track(self, event, params, mask, marker);
    }

    /**
     * Forwards to the five-argument track, so the mask rule applies here unchanged.
     */
    public static void trackEvent$default(Analytics self, String event, Map<String, ?> params, int mask, Object marker) {
        track(self, event, params, mask, marker);
    }

    public static void trackDefault(Analytics self, String event, Map<String, ?> params, int mask, Object marker) {
        track(self, event, params, mask, marker);
    }

    public static void onEvent(String event) {
        track(event, null);
    }

    public static void onEvent(Analytics self, String event, Map<String, ?> params, int mask, Object marker) {
        track(self, event, params, mask, marker);
    }

    public static void onEventDefault(Analytics self, String event, Map<String, ?> params, int mask, Object marker) {
        track(self, event, params, mask, marker);
    }

    public static void logEvent(String event) {
        track(event, null);
    }

    public static void logEvent$default(Analytics self, String event, Map<String, ?> params, int mask, Object marker) {
        track(self, event, params, mask, marker);
    }

    public static void spTrackEvent$default(Analytics self, String event, Map<String, ?> params, int mask, Object marker) {
        track(self, event, params, mask, marker);
    }
}
