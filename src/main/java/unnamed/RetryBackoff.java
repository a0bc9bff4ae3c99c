/*
 * Counts failures, keeps an earliest time for the next attempt, and uses the response status and
 * state to decide whether to push that time out with exponential backoff.
 */
package unnamed;

public final class RetryBackoff {
    public int failureCount;
    public long nextAllowedAt;

    public final void applyBackoff(long nowMillis, int delaySeconds) {
        // The delay is clamped to 5..60 seconds. For example, 30 s with failureCount 2 gives 30000
        // << 2 = 120000 ms; 60 s with count 3 gives 480000, capped to 300000.
        int min = Math.max(5, Math.min(60, delaySeconds));
        // Delay doubles with each earlier backoff and is capped at five minutes.
        this.nextAllowedAt = nowMillis + Math.min(300000L, (min * 1000L) << Math.min(this.failureCount, 6));
        this.failureCount = Math.min(this.failureCount + 1, 6);
    }

    public final boolean shouldBackOff(long nowMillis, int statusCode, String state, boolean allowReceived, boolean enabled, boolean active, int delaySeconds) {
        // Returns false and leaves the state unchanged for a negative time, inside the backoff
        // window, or when disabled or inactive.
        if (nowMillis < 0 || nowMillis < this.nextAllowedAt || !enabled || !active) {
            return false;
        }
        boolean unconfirmed = statusCode == 404 && "UNCONFIRMED".equals(state);
        boolean received = statusCode == 200 && allowReceived && "RECEIVED".equals(state);
        // Backoff is triggered only by a 404 with UNCONFIRMED, or by a 200 with RECEIVED when
        // allowReceived is set.
        if (!unconfirmed && !received) {
            return false;
        }
        applyBackoff(nowMillis, delaySeconds);
        return true;
    }
}
