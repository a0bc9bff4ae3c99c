/*
 * Records nanosecond timestamps for the phases of one call through plain setters and renders them
 * as a JSON string of millisecond durations. A timestamp of 0 or below means the phase has not
 * started, and toJsonString then leaves that phase out. The fields are volatile, so values written
 * by one thread are visible to a thread that later calls toJsonString, but they are read one at a
 * time rather than as a single snapshot. toJsonString samples System.nanoTime once and passes it
 * on, so every phase without a recorded end is measured to the same instant.
 */
package unnamed;

import kotlin.ranges.RangesKt;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Timestamps in nanoseconds for the phases of one call, reported as JSON.
 */
public final class CallTimings {
    /**
     * Starts at 0; while unset, elapsedMs returns 0 for the whole call, and callElapsedMs is still
     * written.
     */
    public volatile long callStartNs;
    public volatile long waitStartNs;
    public volatile long connectionAcquiredNs;
    public volatile long connectStartNs;
    public volatile long connectEndNs;
    public volatile long tlsStartNs;
    public volatile long tlsEndNs;
    public volatile long dnsStartNs;
    public volatile long dnsEndNs;
    /**
     * Null means unknown, and toJsonString then omits connectionReused instead of writing false.
     */
    public volatile Boolean connectionReused;
    public volatile long firstByteEndNs;
    public volatile long responseEndNs;
    public volatile long firstByteStartNs;
    /**
     * Starts empty, so protocol stays out of the JSON until a non-blank value is set.
     */
    public volatile String protocol = "";
    /**
     * Emitted as lastPhase; the setter rejects null, so this key always holds a string.
     */
    public volatile String phase = "created";

    public final long getCallStartNs() {
        return callStartNs;
    }

    public final void setCallStartNs(long nanos) {
        callStartNs = nanos;
    }

    public final long getWaitStartNs() {
        return waitStartNs;
    }

    public final void setWaitStartNs(long nanos) {
        waitStartNs = nanos;
    }

    public final long getConnectEndNs() {
        return connectEndNs;
    }

    public final void setConnectEndNs(long nanos) {
        connectEndNs = nanos;
    }

    public final long getConnectStartNs() {
        return connectStartNs;
    }

    public final void setConnectStartNs(long nanos) {
        connectStartNs = nanos;
    }

    public final long getConnectionAcquiredNs() {
        return connectionAcquiredNs;
    }

    public final void setConnectionAcquiredNs(long nanos) {
        connectionAcquiredNs = nanos;
    }

    public final Boolean getConnectionReused() {
        return connectionReused;
    }

    public final void setConnectionReused(Boolean reused) {
        connectionReused = reused;
    }

    public final long getDnsEndNs() {
        return dnsEndNs;
    }

    public final void setDnsEndNs(long nanos) {
        dnsEndNs = nanos;
    }

    public final long getDnsStartNs() {
        return dnsStartNs;
    }

    public final void setDnsStartNs(long nanos) {
        dnsStartNs = nanos;
    }

    public final String getPhase() {
        return phase;
    }

    public final void setPhase(String phase) {
        this.phase = java.util.Objects.requireNonNull(phase, "phase");
    }

    public final String getProtocol() {
        return protocol;
    }

    public final void setProtocol(String protocol) {
        this.protocol = java.util.Objects.requireNonNull(protocol, "protocol");
    }

    public final long getFirstByteStartNs() {
        return firstByteStartNs;
    }

    public final void setFirstByteStartNs(long nanos) {
        firstByteStartNs = nanos;
    }

    public final long getResponseEndNs() {
        return responseEndNs;
    }

    public final void setResponseEndNs(long nanos) {
        responseEndNs = nanos;
    }

    public final long getFirstByteEndNs() {
        return firstByteEndNs;
    }

    public final void setFirstByteEndNs(long nanos) {
        firstByteEndNs = nanos;
    }

    public final long getTlsEndNs() {
        return tlsEndNs;
    }

    public final void setTlsEndNs(long nanos) {
        tlsEndNs = nanos;
    }

    public final long getTlsStartNs() {
        return tlsStartNs;
    }

    public final void setTlsStartNs(long nanos) {
        tlsStartNs = nanos;
    }

    public final String toJsonString() {
        try {
            long now = System.nanoTime();
            // callElapsedMs runs from callStartNs to responseEndNs, or to now while no response
            // end is recorded: start 1_000_000_000, end 0, now 1_250_000_000 gives 250.
            JSONObject obj = new JSONObject()
                    .put("lastPhase", phase)
                    .put("callElapsedMs", elapsedMs(callStartNs, responseEndNs, now));
            putPhaseMs(obj, "dnsMs", dnsStartNs, dnsEndNs, now);
            putPhaseMs(obj, "connectMs", connectStartNs, connectEndNs, now);
            putPhaseMs(obj, "tlsMs", tlsStartNs, tlsEndNs, now);
            // Connection wait spans waitStartNs to connectionAcquiredNs.
            putPhaseMs(obj, "connectionWaitMs", waitStartNs, connectionAcquiredNs, now);
            putPhaseMs(obj, "waitFirstByteMs", firstByteStartNs, firstByteEndNs, now);
            Boolean reused = connectionReused;
            if (reused != null) {
                obj.put("connectionReused", reused.booleanValue());
            }
            if (!StringUtils.isBlank(protocol)) {
                obj.put("protocol", protocol);
            }
            return obj.toString();
        } catch (JSONException e) {
            // The throw only satisfies the compiler; sneakyThrow itself throws the JSONException
            // unwrapped.
            throw sneakyThrow(e);
        }
    }

    public final void putPhaseMs(JSONObject obj, String name, long startNs, long endNs, long nowNs)
            throws org.json.JSONException {
        // A phase is omitted when it never started or when its recorded end is earlier than its
        // start; an end of 0 means still running, so the span is measured to nowNs.
        if (startNs <= 0 || (endNs > 0 && endNs < startNs)) {
            return;
        }
        obj.put(name, elapsedMs(startNs, endNs, nowNs));
    }

    public final long elapsedMs(long startNs, long endNs, long nowNs) {
        if (startNs <= 0) {
            return 0;
        }
        // An end earlier than the start, including an unset 0, counts as unfinished, so the span
        // runs to nowNs; this gives a sensible value only when timestamps come from the same clock
        // as System.nanoTime.
        long end = endNs >= startNs ? endNs : nowNs;
        // Integer division truncates, so 4_900_000 ns gives 4 ms; a negative span, which arises if
        // nowNs is earlier than startNs, is clamped to 0.
        return RangesKt.coerceAtLeast((end - startNs) / 1_000_000L, 0L);
    }

    // Rethrows a checked exception without declaring or wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so the original exception propagates as is; the return
        // type only lets callers write throw sneakyThrow(e).
        throw (T) thrown;
    }
}
