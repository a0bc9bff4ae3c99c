/*
 * Wraps an OkHttp client so that a custom DNS resolver and an interceptor share one lock, one
 * insertion-ordered map from each in-flight Call to its CallTiming, and a count of calls left
 * untracked. The interceptor adds and removes map entries around each call. The resolver charges
 * lookup time to the only tracked call when it can tell which call that is, and otherwise flags
 * every entry as ambiguous. CallTiming.describeAt turns a record into the text passed to the
 * notifier.
 */
package unnamed;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;

import okhttp3.OkHttpClient;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.RangesKt;

public final class ConnectTracer {
    public static final ConnectTracer INSTANCE = new ConnectTracer();

    /**
     * Each invocation builds fresh shared state, so two wrapped clients never mix timings; the
     * getClass calls reject null arguments with a NullPointerException.
     */
    public final OkHttpClient wrapClient(OkHttpClient client, Function0<Long> clock, Function1<? super String, Unit> notifier) {
        client.getClass();
        clock.getClass();
        notifier.getClass();

        Object lock = new Object();
        LinkedHashMap active = new LinkedHashMap();
        Ref.IntRef rejected = new Ref.IntRef();

        // The resolver lambda captures the original client, so its lookup delegates to that
        // client's resolver rather than back into this wrapper.
        return client.newBuilder()
                .dns(hostname -> lookupWithTiming(clock, lock, client, active, rejected, hostname)).
                addInterceptor(new TracingInterceptor(clock, lock, notifier, active, rejected)).
                build();
    }

    // DNS timing is only attributed when exactly one tracked call is in flight and none were rejected.
    public static List lookupWithTiming(Function0 clock, Object lock, OkHttpClient client, LinkedHashMap active,
            Ref.IntRef rejected, String hostname) throws UnknownHostException {
        hostname.getClass();
        // The clock is read before the lock is taken, so time spent waiting for the lock counts
        // toward DNS time.
        long lookupStart = ((Number) clock.invoke()).longValue();
        CallTiming target;
        synchronized (lock) {
            if (active.size() == 1 && rejected.element == 0) {
                Collection collection = active.values();
                collection.getClass();
                CallTiming callTiming = (CallTiming) CollectionsKt.first((Iterable) collection);
                callTiming.setDnsStart(lookupStart);
                // dnsEnd is reset to -1 so describeAt reports the lookup as pending, with
                // dnsPendingMs counted from dnsStart.
                callTiming.setDnsEnd(-1L);
                callTiming.setPhase("DNS");
                target = callTiming;
            } else {
                Collection collection = active.values();
                collection.getClass();
                for (CallTiming callTiming : (Collection<CallTiming>) collection) {
                    callTiming.setConcurrentRouteUnknown(true);
                }
                target = null;
            }
        }
        // The lookup runs outside the lock so slow resolution does not block other calls; if it
        // throws, the target keeps phase DNS and dnsEnd -1.
        List<InetAddress> addresses = client.dns().lookup(hostname);
        synchronized (lock) {
            // The call may have finished and left the map during the lookup, in which case its
            // record is not updated.
            if (target != null && active.values().contains(target)) {
                // dnsEnd stores a duration, not a timestamp: start 1000 and now 1045 store 45, and
                // a clock reading below the start stores 0.
                target.setDnsEnd(RangesKt.coerceAtLeast(((Number) clock.invoke()).longValue() - lookupStart, 0L));
                target.setPhase("CONNECT_TLS_HEADERS");
            }
        }
        return addresses;
    }

    public static final void notifySafely(ConnectTracer tracer, Function1 notifier, String message) {
        tracer.logSafely(notifier, message);
    }

    /**
     * Any Exception from the notifier is swallowed, so reporting cannot fail the HTTP call; Errors
     * still propagate.
     */
    public final void logSafely(Function1<? super String, Unit> function1, String string) {
        try {
            function1.invoke(string);
        }
        catch (Exception ignored) {
        }
    }

    /**
     * Per-call record that the interceptor and resolver change only while holding the shared lock.
     * startTime comes from the injected clock and is used for durations, beganAtMillis is
     * wall-clock time, and -1 in dnsStart or dnsEnd means not yet set.
     */
    public static final class CallTiming {
        public final long startTime;
        public final long beganAtMillis;
        public long dnsStart;
        public long dnsEnd;
        public String phase;
        public boolean concurrentRouteUnknown;

        public CallTiming(long startTime, long beganAtMillis) {
            this.startTime = startTime;
            this.beganAtMillis = beganAtMillis;
            this.dnsStart = -1;
            this.dnsEnd = -1;
            this.phase = "POOL_CONNECT_TLS_HEADERS";
        }

        public final long getStartTime() {
            return this.startTime;
        }

        public final long getBeganAtMillis() {
            return this.beganAtMillis;
        }

        public final long getDnsStart() {
            return this.dnsStart;
        }

        public final void setDnsStart(long l) {
            this.dnsStart = l;
        }

        public final long getDnsEnd() {
            return this.dnsEnd;
        }

        public final void setDnsEnd(long l) {
            this.dnsEnd = l;
        }

        public final String getPhase() {
            return this.phase;
        }

        public final void setPhase(String string) {
            string.getClass();
            this.phase = string;
        }

        public final boolean isConcurrentRouteUnknown() {
            return this.concurrentRouteUnknown;
        }

        public final void setConcurrentRouteUnknown(boolean bl) {
            this.concurrentRouteUnknown = bl;
        }

        /**
         * Example: startTime 1000, dnsStart 1200, dnsEnd -1 and now 1500 give elapsedMs=500
         * dnsObserved=true dnsMs=-1 dnsPendingMs=300; once dnsEnd is set, dnsPendingMs becomes -1.
         */
        public final String describeAt(long now) {
            long dnsStart = this.dnsStart;
            long dnsEnd = this.dnsEnd;
            return "phase=" + this.phase + " beganAt=" + this.beganAtMillis + " elapsedMs=" + RangesKt.coerceAtLeast(now - this.startTime, 0L)
                    + " concurrentRouteUnknown=" + this.concurrentRouteUnknown + " dnsObserved=" + (dnsStart >= 0L)
                    + " dnsMs=" + dnsEnd + " dnsPendingMs="
                    + (dnsStart >= 0L && dnsEnd < 0L ? RangesKt.coerceAtLeast(now - dnsStart, 0L) : -1L);
        }
    }
}
