/*
 * Retries a fixed set of GET polling endpoints when the server answers 503 with the recovery
 * header, waiting the Retry-After seconds between tries. intercept takes a state snapshot from
 * stateSupplier and a start time from nanoClock before the first attempt. Each loop pass then
 * checks the retry count, the endpoint, the response kind, the remaining time budget, call
 * cancellation and whether the state is unchanged, before it closes the response, sleeps in slices
 * and proceeds again. The clock, sleeper and state source are injected, so timing can be driven
 * without real waiting.
 */
package unnamed;

import java.io.IOException;
import java.util.Objects;
import java.util.concurrent.TimeUnit;
import java.util.function.LongSupplier;
import java.util.function.Supplier;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Retries polling GET requests while the server reports API recovery, honouring Retry-After
 * within an overall time budget and as long as the session state does not change.
 */
public final class ApiRecoveryInterceptor implements Interceptor {
    /**
     * The most retries of one request.
     */
    public static final int MAX_RETRIES = 24;
    /**
     * Total wait budget, counted from before the first attempt. A Retry-After that would run past
     * it ends retrying: after 30 s elapsed only 15 s remain, so Retry-After 20 returns the 503
     * unchanged.
     */
    public static final long MAX_RETRY_AFTER_NANOS = TimeUnit.SECONDS.toNanos(45);
    public final LongSupplier nanoClock;
    public final Sleeper sleeper;
    /**
     * Source of the snapshot compared before each retry and between sleep slices; any difference
     * ends the retries.
     */
    public final Supplier<String> stateSupplier;

    public interface Sleeper {
        void sleep(long millis) throws InterruptedException;
    }

    public ApiRecoveryInterceptor() {
        // Default wiring uses the monotonic system clock and Thread.sleep, and builds the state as
        // user id and token joined by a newline with null shown as empty, so any change to either
        // one counts as a new session.
        this(System::nanoTime, Thread::sleep, () -> {
            UserSession userSession = UserSession.INSTANCE;
            return Objects.toString(userSession.getUserId(), "") + "\n" + Objects.toString(userSession.getToken(), "");
        });
    }

    public ApiRecoveryInterceptor(LongSupplier nanoClock, Sleeper sleeper, Supplier<String> stateSupplier) {
        this.nanoClock = nanoClock;
        this.sleeper = sleeper;
        this.stateSupplier = stateSupplier;
    }

    /**
     * A missing header becomes "" and fails to parse, so both absent and non-numeric values (such
     * as the HTTP-date form) give 0, which intercept treats as no retry; negative numbers parse
     * and are also rejected by the caller's <= 0 check.
     */
    public static long parseRetryAfterSeconds(Response response) {
        try {
            return Long.parseLong(Objects.toString(response.header("Retry-After"), "").trim());
        } catch (NumberFormatException unused) {
            return 0L;
        }
    }

    /**
     * The encoded path must match exactly, with no trailing slash. Conversation ids must start
     * with a non-zero digit, so /api/selfIm/conversations/42/messages matches but .../042/messages
     * does not.
     */
    public static boolean isPollingRequest(Request request) {
        if (!"GET".equals(request.method())) {
            return false;
        }
        String path = request.url().encodedPath();
        return path.equals("/api/actuator/health") || path.equals("/api/selfIm/devices/policy") || path.equals("/api/selfIm/conversations/recent") || path.equals("/api/selfIm/conversations/unread") || path.equals("/api/selfIm/system-inbox") || path.matches("/api/selfIm/conversations/[1-9][0-9]*/(route|messages|history|interaction)") || path.equals("/api/rtc/candidate-prompts/pending") || path.equals("/api/chat/limitedReplyReward/task") || path.equals("/api/gift/getPackageGifts") || path.equals("/api/app/screenshotPolicy");
    }

    public static boolean isRecoveryResponse(Response response) {
        // Both conditions are needed: a plain 503 without the header value "1" is passed through
        // untouched.
        return response.code() == 503 && "1".equals(response.header("X-Zzlove-Api-Recovery"));
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // The snapshot and start time are taken before the first proceed, so the first request's
        // own duration counts against the budget.
        String state = this.stateSupplier.get();
        long startNanos = this.nanoClock.getAsLong();
        Response response = chain.proceed(request);
        // The whole condition is re-tested on every pass, so at most 24 retries follow the first
        // request, 25 requests in all.
        for (int i = 0; i < MAX_RETRIES && isPollingRequest(request) && isRecoveryResponse(response); i++) {
            long retryAfterSeconds = parseRetryAfterSeconds(response);
            // Remaining budget is 45 s minus the elapsed time and must cover the full wait. The
            // 503 returned here is left open for the caller.
            if (retryAfterSeconds <= 0 || MAX_RETRY_AFTER_NANOS - (this.nanoClock.getAsLong() - startNanos) < TimeUnit.SECONDS.toNanos(retryAfterSeconds) || chain.call().isCanceled() || !Objects.equals(state, this.stateSupplier.get())) {
                return response;
            }
            // Only the final response reaches the caller, so each superseded 503 is closed before
            // waiting.
            response.close();
            long millis = retryAfterSeconds * 1000;
            // sleep in short slices so cancellation or a session change is noticed quickly
            while (millis > 0) {
                if (chain.call().isCanceled() || !Objects.equals(state, this.stateSupplier.get())) {
                    // A cancellation or a state change noticed between slices invokes
                    // CallAbort.abort, and no response is returned.
                    CallAbort.abort("Canceled");
                    return null;
                }
                long slice = Math.min(millis, 100L);
                try {
                    this.sleeper.sleep(slice);
                    millis -= slice;
                } catch (InterruptedException e) {
                    // Restores the interrupt flag so code further up still sees that the thread
                    // was interrupted.
                    Thread.currentThread().interrupt();
                    InterruptAbort.abort("Canceled", e);
                    return null;
                }
            }
            // Checked once more after the last slice, because the in-loop check runs only before
            // each sleep.
            if (chain.call().isCanceled() || !Objects.equals(state, this.stateSupplier.get())) {
                CallAbort.abort("Canceled");
                return null;
            }
            // The new response replaces the old one and is judged again by the loop condition.
            response = chain.proceed(request);
        }
        return response;
    }
}
