package unnamed;

import java.util.UUID;

/**
 * The id of the current foreground session: made on first use and kept until the app leaves the
 * foreground (SessionTracker.onBackground), so each foreground stay has one id.
 */
public final class SessionIds {
    private static String current;

    private SessionIds() {
    }

    public static synchronized String currentSessionId() {
        if (current == null) {
            current = UUID.randomUUID().toString().replace("-", "");
        }
        return current;
    }

    static synchronized void endSession() {
        current = null;
    }
}
