/*
 * Extracts audio receive counters for one track from a flat list of WebRTC stats entries.
 * buildSnapshot first gathers the ids of "track" entries whose trackIdentifier matches. It then
 * looks for exactly one audio "inbound-rtp" entry linked to the track, either by its own
 * trackIdentifier or through one of those ids, and reads its counters. packetsReceived is a
 * shortcut that returns only the packet count. Entry and Snapshot are value holders with
 * field-wise equality. Every numeric stat passes through toExactLong, so a missing, negative,
 * fractional or too-large value becomes null.
 */
package com.torletor.lib_rtc;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RtcAudioStats {
    public static final RtcAudioStats INSTANCE = new RtcAudioStats();

    /**
     * Null when no single matching inbound entry exists or its packet count is not an exact whole
     * number.
     */
    public final Long packetsReceived(Collection<Entry> entries, String trackId) {
        Snapshot audioSnapshot = buildSnapshot(entries, trackId);
        if (audioSnapshot != null) {
            return Long.valueOf(audioSnapshot.getPacketsReceived());
        }
        return null;
    }

    public final Snapshot buildSnapshot(Collection<Entry> entries, String trackId) {
        Iterable<Entry> list = entries;
        ArrayList<Entry> trackEntries = new ArrayList<>();
        for (Entry statsEntry : list) {
            if (Intrinsics.areEqual(statsEntry.getType(), "track")
                    && Intrinsics.areEqual(statsEntry.getMembers().get("trackIdentifier"), trackId)) {
                trackEntries.add(statsEntry);
            }
        }
        // The capacity hint falls back to 10 only for non-collection iterables; here it equals the
        // number of matching track entries.
        ArrayList<String> trackIds = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(trackEntries, 10));
        for (Entry statsEntry : trackEntries) {
            trackIds.add(statsEntry.getId());
        }
        // A set gives a cheap membership test for the older id-based link.
        Set trackIdSet = CollectionsKt.toSet(trackIds);
        ArrayList<Entry> inboundEntries = new ArrayList<>();
        for (Entry statsEntry : list) {
            // Older stats report the track by id instead of by identifier.
            if (Intrinsics.areEqual(statsEntry.getType(), "inbound-rtp")
                    && (Intrinsics.areEqual(statsEntry.getMembers().get("kind"), "audio")
                            || Intrinsics.areEqual(statsEntry.getMembers().get("mediaType"), "audio"))
                    && (statsEntry.getMembers().containsKey("trackIdentifier")
                            ? Intrinsics.areEqual(statsEntry.getMembers().get("trackIdentifier"), trackId)
                            : CollectionsKt.contains(trackIdSet, statsEntry.getMembers().get("trackId")))) {
                inboundEntries.add(statsEntry);
            }
        }
        // Zero matches or two or more matches give null, so ambiguous stats never yield a
        // snapshot.
        Entry inboundEntry = (Entry) CollectionsKt.singleOrNull(inboundEntries);
        if (inboundEntry != null) {
            Map<String, Object> members = inboundEntry.getMembers();
            if (members != null) {
                Long packets = toExactLong(members.get("packetsReceived"));
                // packetsReceived is required; without it no snapshot is built, even if the sample
                // counters are present.
                if (packets != null) {
                    Long totalSamples = toExactLong(members.get("totalSamplesReceived"));
                    Long concealedSamples = toExactLong(members.get("concealedSamples"));
                    // Decoded samples equal total minus concealed. For example, 48000 total and
                    // 960 concealed give 47040. The value is null if either counter is missing or
                    // concealed exceeds total.
                    Long decodedSamples = totalSamples != null && concealedSamples != null
                            && totalSamples.longValue() >= concealedSamples.longValue()
                            ? Long.valueOf(totalSamples.longValue() - concealedSamples.longValue()) : null;
                    return new Snapshot(packets.longValue(), decodedSamples);
                }
            }
        }
        return null;
    }

    /**
     * longValue truncates, so comparing back as a double rejects fractions. For example, 12.5
     * gives 12, and 12.0 differs from 12.5, so the result is null. An Integer 3 gives 3L, and a
     * non-Number such as the string "3" gives null.
     */
    public final Long toExactLong(Object value) {
        Number number = value instanceof Number ? (Number) value : null;
        if (number == null) {
            return null;
        }
        Long boxed = Long.valueOf(number.longValue());
        long longValue = boxed.longValue();
        // Only non-negative whole numbers below 2^53 are exact as a double.
        return (0L <= longValue && longValue < 9007199254740992L && number.doubleValue() == ((double) longValue)) ? boxed : null;
    }

    /**
     * One stats record: its id, its type and the member map that holds the named counters.
     */
    public static final class Entry {
        public final String id;
        public final String type;
        public final Map<String, Object> members;

        @Override
        public int hashCode() {
            // Assumes id, type and members are all non-null.
            return ((this.id.hashCode() * 31) + this.type.hashCode()) * 31 + this.members.hashCode();
        }

        @Override
        public String toString() {
            return "Entry(id=" + this.id + ", type=" + this.type + ", members=" + this.members + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Entry)) {
                return false;
            }
            Entry entry = (Entry) obj;
            return Intrinsics.areEqual(this.id, entry.id) && Intrinsics.areEqual(this.type, entry.type)
                    && Intrinsics.areEqual(this.members, entry.members);
        }

        public Entry(String id, String type, Map<String, ? extends Object> members) {
            this.id = id;
            this.type = type;
            this.members = (Map<String, Object>) members;
        }

        public final String getId() {
            return this.id;
        }

        public final Map<String, Object> getMembers() {
            return this.members;
        }

        public final String getType() {
            return this.type;
        }

        public final String component1() {
            return this.id;
        }

        public final String component2() {
            return this.type;
        }

        public final Map<String, Object> component3() {
            return this.members;
        }

        public final Entry copy(String id, String type, Map<String, ? extends Object> members) {
            return new Entry(id, type, members);
        }

        /**
         * Mask bits 1, 2 and 4 keep the original id, type and members respectively.
         */
        public static Entry copy$default(Entry entry, String id, String type, Map<String, ? extends Object> members, int mask, Object marker) {
            if ((mask & 1) != 0) {
                id = entry.id;
            }
            if ((mask & 2) != 0) {
                type = entry.type;
            }
            if ((mask & 4) != 0) {
                members = entry.members;
            }
            return entry.copy(id, type, members);
        }
    }

    /**
     * Packet count plus the optional count of decoded samples that were not concealed.
     */
    public static final class Snapshot {
        public final long packetsReceived;
        public final Long decodedNonConcealedSamples;

        @Override
        public int hashCode() {
            int result = Long.hashCode(this.packetsReceived) * 31;
            Long samples = this.decodedNonConcealedSamples;
            return result + (samples == null ? 0 : samples.hashCode());
        }

        @Override
        public String toString() {
            return "Snapshot(packetsReceived=" + this.packetsReceived + ", decodedNonConcealedSamples=" + this.decodedNonConcealedSamples + ")";
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof Snapshot)) {
                return false;
            }
            Snapshot snapshot = (Snapshot) obj;
            return this.packetsReceived == snapshot.packetsReceived
                    && Intrinsics.areEqual(this.decodedNonConcealedSamples, snapshot.decodedNonConcealedSamples);
        }

        public Snapshot(long packetsReceived, Long decodedNonConcealedSamples) {
            this.packetsReceived = packetsReceived;
            this.decodedNonConcealedSamples = decodedNonConcealedSamples;
        }

        public final long getPacketsReceived() {
            return this.packetsReceived;
        }

        public final Long getDecodedNonConcealedSamples() {
            return this.decodedNonConcealedSamples;
        }

        public final long component1() {
            return this.packetsReceived;
        }

        public final Long component2() {
            return this.decodedNonConcealedSamples;
        }

        public final Snapshot copy(long packets, Long decodedSamples) {
            return new Snapshot(packets, decodedSamples);
        }

        /**
         * Mask bit 1 keeps the original packet count and bit 2 keeps the original sample count.
         */
        public static Snapshot copy$default(Snapshot snapshot, long packets, Long decodedSamples, int mask, Object marker) {
            if ((mask & 1) != 0) {
                packets = snapshot.packetsReceived;
            }
            if ((mask & 2) != 0) {
                decodedSamples = snapshot.decodedNonConcealedSamples;
            }
            return snapshot.copy(packets, decodedSamples);
        }
    }
}
