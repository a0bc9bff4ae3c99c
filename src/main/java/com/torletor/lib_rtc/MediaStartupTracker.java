/*
 * Records one-time startup milestones for a media session from stats rows, and logs how long after
 * a start time each one was first reached. Callers pass the current rows to checkFirstMedia. It
 * looks for a connected DTLS transport and, for each audio or video RTP row in the chosen
 * direction, for the first packets, frames, keyframes and feedback counts. Every milestone goes
 * through logStage, whose shared reportedStages set lets each stage name log only once.
 * isStartupPending reads the same set to tell whether the publisher's first media is still awaited
 * within a 10-second window.
 */
package com.torletor.lib_rtc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import kotlin.Unit;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.ranges.RangesKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class MediaStartupTracker {
    /**
     * Holds the same 10000 ms value that isStartupPending compares against as a literal.
     */
    @Deprecated
    public static final long FIRST_MEDIA_WINDOW_MS = 10000L;

    /**
     * Pairs a row type with its field map in final fields. Two entries are equal when both the
     * type and the map are equal, so the map's own equality decides.
     */
    public static final class Entry {
        public Entry(String type, Map<String, ? extends Object> fields) {
            this.type = type;
            this.fields = (Map<String, Object>) fields;
        }

        /**
         * Bit 1 of mask keeps the current type and bit 2 keeps the current map, so a mask of 3
         * returns an equal entry whatever arguments are passed.
         */
        public static Entry copy$default(Entry entry, String type, Map map, int mask, Object unused) {
            return entry.copy((mask & 1) != 0 ? entry.type : type, (mask & 2) != 0 ? entry.fields : map);
        }

        public final String component1() {
            return type;
        }

        public final Map<String, Object> component2() {
            return fields;
        }

        public final Entry copy(String type, Map<String, ? extends Object> fields) {
            return new Entry(type, fields);
        }

        public final Map<String, Object> getFieldMap() {
            return fields;
        }

        public final String getKind() {
            return type;
        }

        @Override
        public boolean equals(Object other) {
            if (this == other) {
                return true;
            }
            if (!(other instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) other;
            if (!Intrinsics.areEqual(type, entry.type)) {
                return false;
            }
            if (!Intrinsics.areEqual(fields, entry.fields)) {
                return false;
            }
            return true;
        }

        @Override
        public int hashCode() {
            return type.hashCode() * 31 + fields.hashCode();
        }

        @Override
        public String toString() {
            return "Entry(type=" + type + ", fields=" + fields + ")";
        }

        public final String type;
        public final Map<String, Object> fields;
    }

    /**
     * startTimeMs is the baseline for every elapsed time. clockMs is read on each newly logged
     * stage and on each pending check, and logger receives the finished log lines.
     */
    public MediaStartupTracker(boolean videoEnabled, long startTimeMs, Function0<Long> clockMs, Function1<? super String, Unit> logger) {
        this.videoEnabled = videoEnabled;
        this.startTimeMs = startTimeMs;
        this.clockMs = clockMs;
        this.logger = (Function1<String, Unit>) logger;
        this.reportedStages = new LinkedHashSet();
    }

    // Each stage is logged only the first time it is reached.
    public static final void logStage(MediaStartupTracker tracker, String stage, String details) {
        // Set.add returns false for a name already present, which is what stops a repeat. The name
        // is recorded before the clock is read.
        if (!tracker.reportedStages.add(stage)) {
            return;
        }
        // A clock reading earlier than startTimeMs is clamped to 0. For example, clock 1500 and
        // start 1000 give elapsedMs=500.
        long elapsedMs = RangesKt.coerceAtLeast(tracker.clockMs.invoke().longValue() - tracker.startTimeMs, 0L);
        // details is appended with no separator, so callers start it with a space, giving e.g.
        // "startup stage=publisher_audio_first_packet elapsedMs=500 packets=3 bytes=600".
        tracker.logger.invoke("startup stage=" + stage + " elapsedMs=" + elapsedMs + details);
    }

    public static void logStage$default(MediaStartupTracker tracker, String stage, String details, int mask, Object unused) {
        // Bit 4 of mask means details was not supplied and an empty string is used instead. This
        // is how the calls that pass null avoid printing "null".
        if ((mask & 4) != 0) {
            details = "";
        }
        logStage(tracker, stage, details);
    }

    // Returns the stat as a non-negative long, or 0 when it is missing or out of range.
    public static final long getLongStat(Map<String, ? extends Object> map, String key) {
        Object value = map.get(key);
        Number number = value instanceof Number ? (Number) value : null;
        if (number != null) {
            double candidate = number.doubleValue();
            // The abs check rejects infinities and NaN, and NaN also fails the >= 0 test.
            // Fractional values are truncated, so 2.9 packets reads as 2.
            if (Math.abs(candidate) <= Double.MAX_VALUE && candidate >= 0.0 && candidate < 9.223372036854776E18) {
                return (long) candidate;
            }
        }
        return 0L;
    }

    /**
     * Repeated calls with newer rows only add milestones not yet seen, because logStage drops
     * names it has already recorded. It is synchronized so the shared stage set is updated by one
     * caller at a time.
     */
    public final synchronized void checkFirstMedia(boolean isPublisher, Collection<Entry> entries) {
        String side;
        Collection<Entry> entryCollection;
        side = isPublisher ? "publisher" : "subscriber";
        entryCollection = entries;
        boolean dtlsConnected = false;
        // Stops at the first transport row whose dtlsState equals "connected". An empty collection
        // leaves the flag false.
        if (!entryCollection.isEmpty()) {
            Iterator<Entry> it = entryCollection.iterator();
            while (true) {
                if (it.hasNext()) {
                    Entry entry = it.next();
                    if (Intrinsics.areEqual(entry.getKind(), "transport") && Intrinsics.areEqual(entry.getFieldMap().get("dtlsState"), "connected")) {
                        dtlsConnected = true;
                        break;
                    }
                } else {
                    break;
                }
            }
        }
        if (dtlsConnected) {
            logStage$default(this, side + "_dtls_connected", null, 4, null);
        }
        // Publisher calls look at outbound-rtp rows and subscriber calls at inbound-rtp rows.
        List<Entry> rtpEntries = new ArrayList<>();
        for (Entry candidate : entries) {
            if (Intrinsics.areEqual(candidate.getKind(), isPublisher ? "outbound-rtp" : "inbound-rtp")) {
                rtpEntries.add(candidate);
            }
        }
        for (Entry rtpEntry : rtpEntries) {
            Map<String, Object> stats = rtpEntry.getFieldMap();
            // kind is preferred, and mediaType is used only when kind is absent. Rows that resolve
            // to neither audio nor video are skipped, and so are video rows when video is
            // disabled.
            Object kind = stats.get("kind");
            if (kind == null) {
                kind = stats.get("mediaType");
            }
            if ((Intrinsics.areEqual(kind, "audio") || Intrinsics.areEqual(kind, "video")) && (!Intrinsics.areEqual(kind, "video") || this.videoEnabled)) {
                String suffix = isPublisher ? "Sent" : "Received";
                long packets = getLongStat(stats, "packets" + suffix);
                long bytes = getLongStat(stats, "bytes" + suffix);
                // Both counters must be positive. For example, packetsSent=10 with bytesSent=0
                // logs nothing, while 10 and 12000 on a video row log publisher_video_first_packet
                // with " packets=10 bytes=12000".
                if (packets > 0 && bytes > 0) {
                    logStage(this, side + "_" + kind + "_first_packet", " packets=" + packets + " bytes=" + bytes);
                }
                // The publisher side checks encoded counts and the subscriber side checks decoded
                // counts. The pli, fir and nack counts use the same key on both sides, and each
                // positive count yields its own one-time stage.
                if (Intrinsics.areEqual(kind, "video")) {
                    String mediaSuffix = isPublisher ? "Encoded" : "Decoded";
                    if (getLongStat(stats, "frames" + mediaSuffix) > 0) {
                        logStage$default(this, side + "_video_first_frame", null, 4, null);
                    }
                    if (getLongStat(stats, "keyFrames" + mediaSuffix) > 0) {
                        logStage$default(this, side + "_video_first_keyframe", null, 4, null);
                    }
                    if (getLongStat(stats, "pliCount") > 0) {
                        logStage$default(this, side + "_video_first_pli", null, 4, null);
                    }
                    if (getLongStat(stats, "firCount") > 0) {
                        logStage$default(this, side + "_video_first_fir", null, 4, null);
                    }
                    if (getLongStat(stats, "nackCount") > 0) {
                        logStage$default(this, side + "_video_first_nack", null, 4, null);
                    }
                }
            }
        }
    }

    /**
     * Returns true only while elapsed time is within [0, 10000) ms and the publisher has not yet
     * logged a first audio packet plus, when video is enabled, a first video packet. A clock
     * behind startTimeMs or past the window returns false. For example, at 4000 ms with only
     * publisher_audio_first_packet recorded and video enabled, it returns true.
     */
    public final synchronized boolean isStartupPending() {
        long elapsed = this.clockMs.invoke().longValue() - this.startTimeMs;
        if (0 <= elapsed && elapsed < 10000) {
            if (this.reportedStages.contains("publisher_audio_first_packet") && (!this.videoEnabled || this.reportedStages.contains("publisher_video_first_packet"))) {
                return false;
            }
            return true;
        }
        return false;
    }

    public final boolean videoEnabled;
    public final long startTimeMs;
    public final Function0<Long> clockMs;
    public final Function1<String, Unit> logger;
    /**
     * Stage names already logged, in first-seen order. logStage and isStartupPending both use it.
     */
    public final Set<String> reportedStages;

    /**
     * Holds no state and no members besides its constructors.
     */
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }
    }

    public static final Companion companion = new Companion(null);
}
