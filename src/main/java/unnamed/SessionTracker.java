package unnamed;

/**
 * Foreground state of the app, fed by AppApplication's ForegroundTracker. Leaving the foreground
 * ends the session, so the next foreground stay gets a new SessionIds id.
 */
public final class SessionTracker {
    private static volatile boolean foreground;
    private static volatile long foregroundSince;

    private SessionTracker() {
    }

    public static void onForeground() {
        foreground = true;
        foregroundSince = System.currentTimeMillis();
        Logger4.info("SessionTracker", "foreground|session=" + SessionIds.currentSessionId());
    }

    public static void onBackground() {
        foreground = false;
        Logger4.info("SessionTracker", "background|stayMs=" + (System.currentTimeMillis() - foregroundSince));
        SessionIds.endSession();
    }

    public static boolean isForeground() {
        return foreground;
    }
}
