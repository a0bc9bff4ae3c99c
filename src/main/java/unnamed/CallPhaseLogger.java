/*
 * Records how far one OkHttp call got through DNS, TCP connect, TLS, request writing and response
 * headers. It logs a summary line when response headers end and another when the call fails, each
 * at most once. Every event callback is synchronized and updates shared timing fields and a phase
 * label. Start fields hold raw clock readings, while end fields and connectionAcquiredMs hold
 * durations derived by elapsedMs, and -1 marks an event that has not happened. describe turns this
 * state into key=value text, using formatPhase to report finished, pending or unstarted phases.
 */
package unnamed;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Proxy;
import java.util.List;

import okhttp3.Call;
import okhttp3.Connection;
import okhttp3.EventListener;
import okhttp3.Handshake;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;

public final class CallPhaseLogger extends EventListener {
    /**
     * Compared directly with clock readings, so it must be in the same unit as clock.
     */
    public final long startNanos;
    public final Function0<Long> clock;
    /**
     * When true, a response is reported as result=event whatever its status.
     */
    public final boolean eventResult;
    public final Function1<String, Unit> logger;

    /**
     * Counts connectStart calls. Zero at acquisition means no connection was opened for this call,
     * which describe reports as reused=true.
     */
    public int attempts;
    public int connectFailures;
    public long dnsStartMs;
    public long dnsEndMs;
    public long connectStartMs;
    public long connectEndMs;
    public long tlsStartMs;
    public long tlsEndMs;
    public long connectionAcquiredMs;
    public long waitHeadersStartMs;
    public long responseHeadersStartMs;
    public String ipFamily;
    public String proxyType;
    public String protocolName;
    public String phase;
    public boolean callFinished;
    public boolean responseHandled;

    public CallPhaseLogger(long startNanos, Function0<Long> clock, boolean eventResult, Function1<? super String, Unit> logger) {
        // getClass on each required argument throws NullPointerException for null before any state
        // is touched.
        clock.getClass();
        this.startNanos = startNanos;
        this.clock = clock;
        this.eventResult = eventResult;
        this.logger = (Function1<String, Unit>) logger;
        this.dnsStartMs = -1L;
        this.dnsEndMs = -1L;
        this.connectStartMs = -1L;
        this.connectEndMs = -1L;
        this.tlsStartMs = -1L;
        this.tlsEndMs = -1L;
        this.connectionAcquiredMs = -1L;
        this.waitHeadersStartMs = -1L;
        this.responseHeadersStartMs = -1L;
        this.ipFamily = "UNKNOWN";
        this.proxyType = "UNKNOWN";
        this.protocolName = "UNKNOWN";
        this.phase = "START";
    }

    /**
     * Returns -1 for an unset start and clamps a clock that went backwards to 0. Example: since
     * 1000 and clock 1250 give 250.
     */
    public final long elapsedMs(long since) {
        if (since < 0) {
            return -1L;
        }
        return RangesKt.coerceAtLeast(clock.invoke().longValue() - since, 0L);
    }

    public final void log(String message) {
        // Exceptions thrown by the logger are swallowed, so logging cannot propagate into OkHttp's
        // event dispatch, and a null logger is skipped.
        try {
            Function1<String, Unit> function1 = this.logger;
            if (function1 != null) {
                function1.invoke(message);
            }
        } catch (Exception ignored) {
        }
    }

    public final synchronized String describe() {
        String currentPhase = this.phase;
        long elapsed = elapsedMs(this.startNanos);
        int attemptCount = this.attempts;
        int failureCount = this.connectFailures;
        String family = this.ipFamily;
        String proxy = this.proxyType;
        String protocol = this.protocolName;
        long connectionMs = this.connectionAcquiredMs;
        // A connection acquired with no connectStart counted is reported as reused.
        boolean reused = connectionMs >= 0 && attemptCount == 0;
        long headersStart = this.responseHeadersStartMs;
        // headersMs measures from startNanos to responseHeadersStart. waitHeadersMs measures from
        // the last request write to responseHeadersStart, or to now while still waiting.
        return " phase=" + currentPhase + " elapsedMs=" + elapsed + " attempts=" + attemptCount + " connectFailures=" + failureCount + " family=" + family + " proxy=" + proxy + " protocol=" + protocol + " reused=" + reused + " connectionMs=" + connectionMs + " headersMs=" + (headersStart < 0 ? -1L : RangesKt.coerceAtLeast(headersStart - this.startNanos, 0L)) + formatPhase("dns", this.dnsStartMs, this.dnsEndMs) + formatPhase("connect", this.connectStartMs, this.connectEndMs) + formatPhase("tls", this.tlsStartMs, this.tlsEndMs) + " waitHeadersMs=" + (this.waitHeadersStartMs < 0 ? -1L : RangesKt.coerceAtLeast((this.responseHeadersStartMs < 0 ? this.clock.invoke().longValue() : this.responseHeadersStartMs) - this.waitHeadersStartMs, 0L));
    }

    @Override
    public synchronized void callFailed(Call call, IOException ioe) {
        call.getClass();
        ioe.getClass();
        // Only the first failure is logged. responseHandled is a separate flag, so a call that
        // already logged its headers can still log a failure line.
        if (this.callFinished) {
            return;
        }
        this.callFinished = true;
        // A cancelled call is reported as result=event rather than failed.
        log("result=" + (call.isCanceled() ? "event" : "failed") + " cancelled=" + call.isCanceled() + " " + describe() + " failure=" + ExceptionFormatter.format(ioe));
    }

    @Override
    public synchronized void connectEnd(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol) {
        call.getClass();
        inetSocketAddress.getClass();
        proxy.getClass();
        // Stores a duration, not a timestamp, which formatPhase then prints as the finished
        // connect time.
        this.connectEndMs = elapsedMs(this.connectStartMs);
        this.phase = "CONNECTED";
    }

    @Override
    public synchronized void connectFailed(Call call, InetSocketAddress inetSocketAddress, Proxy proxy, Protocol protocol, IOException ioe) {
        call.getClass();
        inetSocketAddress.getClass();
        proxy.getClass();
        ioe.getClass();
        // The failed attempt's duration is kept and the phase is left unchanged; a retry's
        // connectStart resets both timings.
        this.connectEndMs = elapsedMs(this.connectStartMs);
        this.connectFailures++;
    }

    @Override
    public synchronized void connectStart(Call call, InetSocketAddress inetSocketAddress, Proxy proxy) {
        call.getClass();
        inetSocketAddress.getClass();
        proxy.getClass();
        // Each attempt restarts the connect and TLS timings, so describe reports only the latest
        // attempt.
        this.attempts++;
        this.connectStartMs = this.clock.invoke().longValue();
        this.connectEndMs = -1L;
        this.tlsStartMs = -1L;
        this.tlsEndMs = -1L;
        this.phase = "TCP";
        InetAddress address = inetSocketAddress.getAddress();
        Integer addressLength = null;
        byte[] rawAddress = address != null ? address.getAddress() : null;
        if (rawAddress != null) {
            addressLength = Integer.valueOf(rawAddress.length);
        }
        // A resolved address of 4 bytes is IPv4 and 16 bytes is IPv6. An unresolved address, where
        // getAddress is null, stays UNKNOWN.
        this.ipFamily = (addressLength != null && addressLength.intValue() == 4) ? "IPV4" : (addressLength != null && addressLength.intValue() == 16) ? "IPV6" : "UNKNOWN";
        String proxyName = proxy.type().name();
        // Restricts the logged value to a fixed set of names; anything else is logged as UNKNOWN.
        if (!SetsKt.setOf(new String[]{"DIRECT", "HTTP", "SOCKS"}).contains(proxyName)) {
            proxyName = null;
        }
        if (proxyName == null) {
            proxyName = "UNKNOWN";
        }
        this.proxyType = proxyName;
    }

    @Override
    public synchronized void connectionAcquired(Call call, Connection connection) {
        call.getClass();
        connection.getClass();
        // Measured from startNanos, unlike the phase durations, which are measured from their own
        // start readings.
        this.connectionAcquiredMs = elapsedMs(this.startNanos);
        this.phase = "ACQUIRED";
        String protocol = connection.protocol().toString();
        // Uses the same allow-list approach as the proxy name: unrecognised protocol strings
        // become UNKNOWN.
        if (!SetsKt.setOf(new String[]{"http/1.0", "http/1.1", "h2", "h2_prior_knowledge", "quic"}).contains(protocol)) {
            protocol = null;
        }
        if (protocol == null) {
            protocol = "UNKNOWN";
        }
        this.protocolName = protocol;
    }

    /**
     * Example with name dns: start -1 gives " dnsMs=-1"; end 40 gives " dnsMs=40"; start 1000 with
     * no end and clock 1250 gives " dnsPendingMs=250".
     */
    public final String formatPhase(String name, long start, long end) {
        if (start < 0) {
            return " " + name + "Ms=-1";
        }
        if (end >= 0) {
            return " " + name + "Ms=" + end;
        }
        return " " + name + "PendingMs=" + elapsedMs(start);
    }

    @Override
    public synchronized void dnsEnd(Call call, String domainName, List<InetAddress> inetAddressList) {
        call.getClass();
        domainName.getClass();
        inetAddressList.getClass();
        this.dnsEndMs = elapsedMs(this.dnsStartMs);
        this.phase = "ROUTE";
    }

    @Override
    public synchronized void dnsStart(Call call, String domainName) {
        call.getClass();
        domainName.getClass();
        // Resetting dnsEndMs keeps a second lookup from reporting the earlier duration as
        // finished.
        this.dnsStartMs = this.clock.invoke().longValue();
        this.dnsEndMs = -1L;
        this.phase = "DNS";
    }

    @Override
    public synchronized void requestBodyEnd(Call call, long bytesWritten) {
        call.getClass();
        // Both this and requestHeadersEnd set the wait start. When a body is sent, the later call
        // overwrites the earlier reading, so the wait counts from the last byte written.
        this.waitHeadersStartMs = this.clock.invoke().longValue();
        this.phase = "WAIT_HEADERS";
    }

    @Override
    public synchronized void requestHeadersEnd(Call call, Request request) {
        call.getClass();
        request.getClass();
        this.waitHeadersStartMs = this.clock.invoke().longValue();
        this.phase = "WAIT_HEADERS";
    }

    @Override
    public synchronized void requestHeadersStart(Call call) {
        call.getClass();
        this.phase = "REQUEST";
    }

    @Override
    public synchronized void responseHeadersEnd(Call call, Response response) {
        call.getClass();
        response.getClass();
        // Status 101 marks a protocol switch, so the phase becomes UPGRADED instead of BODY.
        this.phase = response.code() == 101 ? "UPGRADED" : "BODY";
        if (!this.responseHandled) {
            this.responseHandled = true;
            // Without eventResult, codes 100–399 are ok and all others failed: for example, 302
            // logs ok and 404 logs failed.
            log("result=" + (this.eventResult ? "event" : 100 <= response.code() && response.code() < 400 ? "ok" : "failed") + " httpStatus=" + response.code() + " " + describe());
        }
    }

    @Override
    public synchronized void responseHeadersStart(Call call) {
        call.getClass();
        // A raw clock reading, used both for headersMs (minus startNanos) and to close
        // waitHeadersMs.
        this.responseHeadersStartMs = this.clock.invoke().longValue();
        this.phase = "HEADERS";
    }

    @Override
    public synchronized void secureConnectEnd(Call call, Handshake handshake) {
        call.getClass();
        this.tlsEndMs = elapsedMs(this.tlsStartMs);
        this.phase = "TCP_TLS";
    }

    @Override
    public synchronized void secureConnectStart(Call call) {
        call.getClass();
        this.tlsStartMs = this.clock.invoke().longValue();
        this.phase = "TLS";
    }

    public CallPhaseLogger(long startNanos, Function0 clock, boolean eventResult, Function1 logger, int defaultsMask, DefaultConstructorMarker marker) {
        // A defaultsMask bit with value 4 replaces eventResult with false, and a bit with value 8
        // replaces logger with null. For example, mask 12 applies both; other bits are ignored,
        // and the marker is unused.
        this(startNanos, clock, (defaultsMask & 4) != 0 ? false : eventResult, (defaultsMask & 8) != 0 ? null : logger);
    }
}
