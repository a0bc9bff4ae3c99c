/*
 * Keeps a per-direction digest of transport health from stats rows, and logs it when it changes
 * and once at the end. recordTransportState picks a transport row, preferring one with a selected
 * candidate pair. It follows that pair and its local and remote candidates, and reduces them to an
 * allow-listed state text plus a counters text. Publisher and subscriber each have a slot, 0 and
 * 1, in lastSamples and changeCounts, and a changed state text is logged at most eight times per
 * slot. reportFinal logs the last sample of both slots and sets finished, after which recording
 * stops.
 */
package com.torletor.lib_rtc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import kotlin.collections.ArraysKt;
import kotlin.Unit;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function1;

public final class TransportStateTracker {
    /**
     * startMs is read from the clock here, so every sampleMs in the logs is relative to
     * construction.
     */
    public TransportStateTracker(Function0<Long> clockMs, Function1<? super String, Unit> logger) {
        this.clockMs = clockMs;
        this.logger = (Function1<String, Unit>) logger;
        this.lastSamples = new Sample[2];
        this.changeCounts = new int[2];
        this.startMs = this.clockMs.invoke().longValue();
    }

    /**
     * Formats one counter from the transport map as key=value. It goes through asLong, so a
     * missing or invalid value shows as -1, e.g. "bytesSent=-1".
     */
    public static CharSequence counterText(TransportStateTracker tracker, Map map, String key) {
        long value = tracker.asLong(map.get(key));
        return new StringBuilder(key).append("=").append(value).toString();
    }

    /**
     * Any Exception thrown by the logger is dropped, so a failing logger cannot abort a stats
     * update or the final report.
     */
    public final void log(String message) {
        try {
            this.logger.invoke(message);
        } catch (Exception ignored) {
        }
    }

    /**
     * Any value other than 0 maps to subscriber.
     */
    public final String sideName(int side) {
        return side == 0 ? "publisher" : "subscriber";
    }

    /**
     * Clamps at 0, so a clock that goes backwards, such as now 900 with start 1000, gives 0.
     */
    public final long elapsedMs(long now, long start) {
        return RangesKt.coerceAtLeast(now - start, 0L);
    }

    // Only values from the allowed list are reported; anything else becomes "unknown".
    public final String pickAllowed(Object value, String... allowedValues) {
        String text = value instanceof String ? (String) value : null;
        // A non-String value such as a number also yields unknown. The role lists include
        // "unknown" itself, so that value passes through unchanged.
        if (text != null && ArraysKt.contains(allowedValues, text)) {
            return text;
        }
        return "unknown";
    }

    // Accepts only non-negative whole numbers up to 2^53 - 1; returns -1 otherwise.
    public final long asLong(Object value) {
        Number number = value instanceof Number ? (Number) value : null;
        if (number != null) {
            double d = number.doubleValue();
            // The abs check excludes infinities and NaN, and d % 1.0 rejects fractions. So 42.0
            // gives 42, while 3.5 and 2^53 give -1.
            if (Math.abs(d) <= Double.MAX_VALUE && 0.0d <= d && d <= 9.007199254740991E15d && d % 1.0 == 0.0d) {
                return (long) d;
            }
        }
        return -1L;
    }

    /**
     * Scans all rows regardless of type for the first whose row id equals fields.get(key), and
     * returns that row's field map. When nothing matches it returns an empty map, so callers can
     * read keys without null checks.
     */
    public static final Map<String, Object> findStatsById(Collection<RtcStatsReporter.Entry> entries, Map<String, ? extends Object> fields, String key) {
        RtcStatsReporter.Entry match = null;
        for (RtcStatsReporter.Entry candidate : entries) {
            if (Intrinsics.areEqual(candidate.getRowId(), fields.get(key))) {
                match = candidate;
                break;
            }
        }
        Map<String, Object> matchFields = match != null ? match.getFieldMap() : null;
        return matchFields == null ? MapsKt.emptyMap() : matchFields;
    }

    /**
     * Does nothing once reportFinal has run. Each call builds a Sample for one side from the given
     * rows and logs when its state text differs from that side's previous one. It then stores the
     * sample as the latest, whether or not it changed.
     */
    public final synchronized void recordTransportState(boolean isPublisher, Collection<RtcStatsReporter.Entry> entries) {
        if (this.finished) {
            return;
        }
        int side = isPublisher ? 0 : 1;
        List<RtcStatsReporter.Entry> transports = new ArrayList<>();
        for (RtcStatsReporter.Entry candidate : entries) {
            if (Intrinsics.areEqual(candidate.getRowType(), "transport")) {
                transports.add(candidate);
            }
        }
        // A transport with a String selectedCandidatePairId wins; otherwise the first transport
        // row is used. With no transport row at all, the field map is empty and every transport
        // state field reads unknown.
        RtcStatsReporter.Entry selectedTransport = null;
        for (RtcStatsReporter.Entry candidate : transports) {
            if (candidate.getFieldMap().get("selectedCandidatePairId") instanceof String) {
                selectedTransport = candidate;
                break;
            }
        }
        RtcStatsReporter.Entry transport = selectedTransport != null ? selectedTransport : (RtcStatsReporter.Entry) CollectionsKt.firstOrNull(transports);
        Map<String, Object> transportStats = transport != null ? transport.getFieldMap() : null;
        if (transportStats == null) {
            transportStats = MapsKt.emptyMap();
        }
        Map<String, Object> fields = transportStats;
        RtcStatsReporter.Entry pair = null;
        // The pair must be a candidate-pair row whose id matches the transport's
        // selectedCandidatePairId. If none is found, pairFields stays empty, and the local and
        // remote candidate lookups run with no id from a pair.
        for (RtcStatsReporter.Entry candidate : entries) {
            if (Intrinsics.areEqual(candidate.getRowType(), "candidate-pair") && Intrinsics.areEqual(candidate.getRowId(), fields.get("selectedCandidatePairId"))) {
                pair = candidate;
                break;
            }
        }
        Map<String, Object> pairStats = pair != null ? pair.getFieldMap() : null;
        if (pairStats == null) {
            pairStats = MapsKt.emptyMap();
        }
        Map<String, Object> pairFields = pairStats;
        Map<String, Object> localCandidate = findStatsById(entries, pairFields, "localCandidateId");
        Map<String, Object> remoteCandidate = findStatsById(entries, pairFields, "remoteCandidateId");
        // Each part is a fixed label followed by an allow-listed value or a boolean, so the
        // combined text has a bounded set of forms.
        String presentText = "transportPresent=" + (transport != null);
        String pairSelectedText = " pairSelected=" + (pair != null);
        String dtlsText = " dtls=" + pickAllowed(fields.get("dtlsState"), "new", "connecting", "connected", "closed", "failed");
        String iceText = " ice=" + pickAllowed(fields.get("iceState"), "new", "checking", "connected", "completed", "disconnected", "failed", "closed");
        String pairStateText = " pair=" + pickAllowed(pairFields.get("state"), "frozen", "waiting", "in-progress", "failed", "succeeded");
        String dtlsRoleText = " dtlsRole=" + pickAllowed(fields.get("dtlsRole"), "client", "server", "unknown");
        String iceRoleText = " iceRole=" + pickAllowed(fields.get("iceRole"), "controlling", "controlled", "unknown");
        String localText = " local=" + pickAllowed(localCandidate.get("candidateType"), "host", "srflx", "prflx", "relay");
        String remoteText = " remote=" + pickAllowed(remoteCandidate.get("candidateType"), "host", "srflx", "prflx", "relay");
        // The protocol is taken from the local candidate only.
        String protocolText = " protocol=" + pickAllowed(localCandidate.get("protocol"), "udp", "tcp");
        String localCertText = " localCert=" + (fields.get("localCertificateId") instanceof String);
        String remoteCertText = " remoteCert=" + (fields.get("remoteCertificateId") instanceof String);
        // Only this state text is compared with the previous sample. Counters are left out, so
        // traffic growth alone never triggers a log.
        String now = presentText + pairSelectedText + dtlsText + iceText + pairStateText + dtlsRoleText + iceRoleText + localText + remoteText + protocolText + localCertText + remoteCertText;
        // Limit -1 means no truncation. The output looks like "bytesSent=1200 bytesReceived=-1
        // packetsSent=10 packetsReceived=-1", and these values come from the transport row, not
        // the pair.
        String stats = CollectionsKt.joinToString(CollectionsKt.listOf(new String[]{"bytesSent", "bytesReceived", "packetsSent", "packetsReceived"}), " ", "", "", -1, "...", (Function1<String, CharSequence>) key -> counterText(this, fields, key));
        // The round-trip time is reported in seconds; values outside 0..60 s are rejected.
        Object rttValue = pairFields.get("currentRoundTripTime");
        Number rttNumber = rttValue instanceof Number ? (Number) rttValue : null;
        long rttMs = -1L;
        if (rttNumber != null) {
            double rttSeconds = rttNumber.doubleValue();
            if (Math.abs(rttSeconds) <= Double.MAX_VALUE && 0.0 <= rttSeconds && rttSeconds <= 60.0) {
                // Seconds are converted to milliseconds with truncation, e.g. 0.0425 s becomes 42
                // ms. A missing or rejected value leaves -1.
                rttMs = (long) (rttSeconds * 1000.0);
            }
        }
        int rtpRows = 0;
        if (!entries.isEmpty()) {
            for (RtcStatsReporter.Entry candidate : entries) {
                // Counts this side's RTP rows. The < 0 check throws if the int count wraps past
                // Integer.MAX_VALUE.
                if (Intrinsics.areEqual(candidate.getRowType(), isPublisher ? "outbound-rtp" : "inbound-rtp") && ++rtpRows < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        // The ICE request and response counters come from the pair, and each reads -1 when absent
        // or invalid.
        String counters = stats + (" requestsSent=" + asLong(pairFields.get("requestsSent"))) + " responsesReceived=" + asLong(pairFields.get("responsesReceived")) + " requestsReceived=" + asLong(pairFields.get("requestsReceived")) + " responsesSent=" + asLong(pairFields.get("responsesSent")) + " consentRequestsSent=" + asLong(pairFields.get("consentRequestsSent")) + " rttMs=" + rttMs + " rtpRows=" + rtpRows;
        Sample sample = new Sample(this.clockMs.invoke().longValue(), now, counters);
        Sample previous = this.lastSamples[side];
        String previousState = previous != null ? previous.getStateText() : null;
        // A side's first sample has no previous text, so it always counts as change 1 and is
        // logged.
        if (!Intrinsics.areEqual(previousState, now)) {
            int[] counts = this.changeCounts;
            counts[side] = counts[side] + 1;
            // changeCounts keeps rising after the eighth change. Logging stops, but reportFinal
            // still shows the full total.
            if (counts[side] <= 8) {
                log("stage=transport-state result=event side=" + sideName(side) + " sampleMs=" + elapsedMs(sample.getTimeMs(), this.startMs) + " change=" + this.changeCounts[side] + " " + now + " " + counters);
            }
        }
        // Replaced on every call, so reportFinal's sampleAgeMs measures from the latest sample
        // rather than the latest change.
        this.lastSamples[side] = sample;
    }

    /**
     * Runs once: finished is set before logging, so later calls here and to recordTransportState
     * return at once. It logs side 0 and then side 1, and a side never sampled logs only
     * sampled=false and its change count.
     */
    public final synchronized void reportFinal() {
        if (this.finished) {
            return;
        }
        this.finished = true;
        long now = this.clockMs.invoke().longValue();
        int side = 0;
        while (side < 2) {
            Sample sample = this.lastSamples[side];
            log("stage=transport-final result=event side=" + sideName(side) + " sampled=" + (sample != null) + " changes=" + this.changeCounts[side] + (sample == null ? "" : " sampleAgeMs=" + elapsedMs(now, sample.getTimeMs()) + " " + sample.getStateText() + " " + sample.getCountersText()));
            side++;
        }
    }

    public final Function0<Long> clockMs;
    public final Function1<String, Unit> logger;
    public final long startMs;
    /**
     * Indexed by side, 0 for publisher and 1 for subscriber. Each slot is null until that side's
     * first recordTransportState call.
     */
    public final Sample[] lastSamples;
    /**
     * Number of state-text changes per side, including changes past the logging cap.
     */
    public final int[] changeCounts;
    /**
     * Set only by reportFinal. It is read and written only inside the two synchronized methods.
     */
    public boolean finished;

    /**
     * Snapshot of one recordTransportState call: the clock time, the state text and the counters
     * text. Equality compares all three.
     */
    public static final class Sample {
        public final long timeMs;
        public final String stateText;
        public final String countersText;

        public Sample(long timeMs, String stateText, String countersText) {
            this.timeMs = timeMs;
            this.stateText = stateText;
            this.countersText = countersText;
        }

        /**
         * Bits 1, 2 and 4 of mask keep the current time, state text and counters text respectively
         * in the copy.
         */
        public static Sample copy$default(Sample sample, long timeMs, String stateText, String countersText, int mask, Object unused) {
            return sample.copy((mask & 1) != 0 ? sample.timeMs : timeMs, (mask & 2) != 0 ? sample.stateText : stateText, (mask & 4) != 0 ? sample.countersText : countersText);
        }

        public final long component1() {
            return timeMs;
        }

        public final String component2() {
            return stateText;
        }

        public final String component3() {
            return countersText;
        }

        public final Sample copy(long timeMs, String stateText, String countersText) {
            return new Sample(timeMs, stateText, countersText);
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Sample)) {
                return false;
            }
            Sample sample = (Sample) other;
            if (timeMs != sample.timeMs) {
                return false;
            }
            if (!Intrinsics.areEqual(stateText, sample.stateText)) {
                return false;
            }
            if (!Intrinsics.areEqual(countersText, sample.countersText)) {
                return false;
            }
            return true;
        }

        public final long getTimeMs() {
            return timeMs;
        }

        public final String getCountersText() {
            return countersText;
        }

        public final String getStateText() {
            return stateText;
        }

        @Override
        public int hashCode() {
            return (Long.hashCode(timeMs) * 31 + stateText.hashCode()) * 31 + countersText.hashCode();
        }

        @Override
        public String toString() {
            return "Sample(at=" + timeMs + ", state=" + stateText + ", counters=" + countersText + ")";
        }
    }
}
