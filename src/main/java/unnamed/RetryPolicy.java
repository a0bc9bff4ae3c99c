package unnamed;

import java.io.IOException;

/**
 * Whether, and after how long, the chat provider screen sends a failed route or notification
 * request again. Only failures that may pass are tried again (no connection or a timeout, a
 * server error, HTTP 408 or 429), at most three attempts in all and within ten seconds of the
 * start, waiting 500 ms, then 1 s. A negative delay means give up.
 */
public final class RetryPolicy {
    private static final int MAX_ATTEMPTS = 3;
    private static final long BUDGET_MS = 10_000L;
    private static final long BASE_DELAY_MS = 500L;

    private RetryPolicy() {
    }

    public static long nextDelayMs(int attemptCount, long elapsedMs, int httpCode, int bizCode, Throwable throwable, boolean canceled) {
        if (canceled || attemptCount >= MAX_ATTEMPTS) return -1L;
        boolean passing = throwable != null
                ? throwable instanceof IOException
                : httpCode >= 500 || httpCode == 408 || httpCode == 429 || bizCode >= 500;
        if (!passing) return -1L;
        long delay = BASE_DELAY_MS << Math.max(attemptCount - 1, 0);
        return elapsedMs + delay > BUDGET_MS ? -1L : delay;
    }
}
