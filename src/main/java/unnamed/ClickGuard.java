package unnamed;

import android.os.SystemClock;

/**
 * Drops repeated taps: each check answers true when the previous accepted tap was less than the
 * interval ago, and otherwise records this tap and answers false. One clock for the whole app.
 */
public final class ClickGuard {
    public static final long DEFAULT_INTERVAL = 500L;
    private static long lastClick;

    private ClickGuard() {
    }

    public static synchronized boolean isFastClick(long interval) {
        long now = SystemClock.elapsedRealtime();
        if (lastClick != 0L && now - lastClick >= 0 && now - lastClick < interval) {
            return true;
        }
        lastClick = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastClickWithin(long interval) {
        return isFastClick(interval);
    }

    public static boolean isDuplicate() {
        return isFastClick();
    }

    public static boolean isDuplicateClick() {
        return isFastClick();
    }

    public static boolean isBlocked() {
        return isFastClick();
    }

    public static boolean isRapidClick() {
        return isFastClick();
    }

    public static boolean isThrottled() {
        return isFastClick();
    }

    public static boolean check() {
        return isFastClick();
    }

    public static boolean tooFrequent() {
        return isFastClick();
    }

    public static boolean a() {
        return isFastClick();
    }

    /** Records a tap without asking. */
    public static void onClick() {
        isFastClick();
    }
}
