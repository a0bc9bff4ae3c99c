/*
 * Holds one immutable snapshot of a call: identifiers and counters, a start/end window, video
 * dimensions, three BigDecimal values, optional extras and config, a tag and media settings. The
 * full constructor null-checks the required references and assigns every field once. The mask
 * constructor substitutes defaults for the last seven parameters before delegating to the full
 * constructor. isActiveAt and isSameAs only read fields. build returns the view held by a ticket's
 * session once the runtime is confirmed current. toString hides all field values.
 */
package com.torletor.lib_rtc;

import java.math.BigDecimal;
import java.util.Map;

import unnamed.CallConfig;
import unnamed.Options2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class RtcCallView {

    /**
     * All fields are public and final, so direct reads and the getters return the same values,
     * fixed when the constructor runs.
     */
    public final BigDecimal amount;
    public final BigDecimal limit;
    public final BigDecimal rate;
    public final CallConfig config;
    /**
     * Holds the caller's map itself, cast to Map<String, Object>, not a copy. It may be null
     * because the constructor does not check it; config is likewise unchecked and may be null.
     */
    public final Map<String, Object> extras;
    public final Options2 owner;
    /**
     * When the defaults constructor runs with bit 29 set, this is the result of
     * RtcMediaSettings.Companion.parse(label) rather than a passed value.
     */
    public final RtcMediaSettings settings;
    public final boolean enabled;
    public final boolean secure;
    public final boolean windowed;
    public final int bitrate;
    public final int height;
    public final int kind;
    public final int priority;
    public final int width;
    public final long callId;
    public final long createdAt;
    public final long start;
    public final long end;
    public final long epoch;
    public final long expiresAt;
    public final long quality;
    public final long revision;
    public final long sequence;
    public final long syncTime;
    public final long ttl;
    public final String label;
    public final String sessionName;
    public final String statusText;
    public final String tag;

    public RtcCallView(
            Options2 owner2,
            long callId2,
            long revision2,
            long sequence2,
            long epoch2,
            int kind2,
            String sessionName2,
            long expiresAt2,
            long createdAt2,
            int priority2,
            String label2,
            boolean enabled2,
            BigDecimal amount2,
            BigDecimal limit2,
            BigDecimal rate2,
            long start2,
            long end2,
            boolean windowed2,
            String statusText2,
            long quality2,
            int width2,
            int height2,
            int bitrate2,
            Map<String, ? extends Object> extras2,
            long ttl2,
            boolean secure2,
            long syncTime2,
            CallConfig config2,
            String tag2,
            RtcMediaSettings settings2) {
        // Each getClass call throws NullPointerException on a null argument, so a missing required
        // reference fails construction before any field is assigned; the primitives, extras and
        // config are not checked.
        owner2.getClass();
        sessionName2.getClass();
        label2.getClass();
        amount2.getClass();
        limit2.getClass();
        rate2.getClass();
        statusText2.getClass();
        tag2.getClass();
        settings2.getClass();
        this.owner = owner2;
        this.callId = callId2;
        this.revision = revision2;
        this.sequence = sequence2;
        this.epoch = epoch2;
        this.kind = kind2;
        this.sessionName = sessionName2;
        this.expiresAt = expiresAt2;
        this.createdAt = createdAt2;
        this.priority = priority2;
        this.label = label2;
        this.enabled = enabled2;
        this.amount = amount2;
        this.limit = limit2;
        this.rate = rate2;
        this.start = start2;
        this.end = end2;
        this.windowed = windowed2;
        this.statusText = statusText2;
        this.quality = quality2;
        this.width = width2;
        this.height = height2;
        this.bitrate = bitrate2;
        // The cast is unchecked and keeps the same map instance, so later changes made through the
        // caller's reference show up in extras.
        this.extras = (Map<String, Object>) extras2;
        this.ttl = ttl2;
        this.secure = secure2;
        this.syncTime = syncTime2;
        this.config = config2;
        this.tag = tag2;
        this.settings = settings2;
    }

    /**
     * Each bit of defaultsMask replaces the parameter whose zero-based index is the bit position.
     * Bit 23 (8388608) makes extras null, 24 gives ttl the value of start, 25 makes secure false,
     * 26 makes syncTime 0, 27 makes config null, 28 makes tag "LIVEKIT" and 29 parses settings
     * from label. Lower bits and marker are ignored. Example: mask 285212672 (bits 24 and 28) with
     * start 5000 yields ttl 5000 and tag "LIVEKIT", all else as passed.
     */
    public RtcCallView(Options2 owner, long callId, long revision, long sequence, long epoch, int kind, String sessionName, long expiresAt, long createdAt, int priority, String label, boolean enabled, BigDecimal amount, BigDecimal limit, BigDecimal rate, long start, long end, boolean windowed, String statusText, long quality, int width, int height, int bitrate, Map map, long ttl, boolean secure, long syncTime, CallConfig config, String tag, RtcMediaSettings settings, int defaultsMask, DefaultConstructorMarker marker) {
        this(owner, callId, revision, sequence, epoch, kind, sessionName, expiresAt, createdAt, priority, label, enabled, amount, limit, rate, start, end, windowed, statusText, quality, width, height, bitrate, (defaultsMask & 8388608) != 0 ? null : map, (defaultsMask & 16777216) != 0 ? start : ttl, (defaultsMask & 33554432) != 0 ? false : secure, (defaultsMask & 67108864) != 0 ? 0L : syncTime, (defaultsMask & 134217728) != 0 ? null : config, (defaultsMask & 268435456) != 0 ? "LIVEKIT" : tag, (defaultsMask & 536870912) != 0 ? RtcMediaSettings.Companion.parse(label) : settings);
    }

    /**
     * The window is half-open and counts only when windowed is true. With start 1000 and end 2000,
     * both 1000 and 1999 are active but 2000 is not; an end at or below start matches no time.
     */
    public final boolean isActiveAt(long candidateMs) {
        return this.windowed && candidateMs >= this.start && candidateMs < this.end;
    }

    /**
     * Leaves out sessionName, expiresAt, enabled, start, end, windowed, extras, ttl, secure and
     * syncTime, so views differing only there still match. Intrinsics.areEqual is a null-aware
     * equals, and BigDecimal.equals also compares scale, so amounts 1.0 and 1.00 do not match. A
     * null actual throws NullPointerException.
     */
    public final boolean isSameAs(RtcCallView actual) {
        actual.getClass();
        return Intrinsics.areEqual(this.owner, actual.owner) && this.callId == actual.callId && this.revision == actual.revision && this.sequence == actual.sequence && this.epoch == actual.epoch && this.kind == actual.kind && this.createdAt == actual.createdAt && Intrinsics.areEqual(this.statusText, actual.statusText) && this.quality == actual.quality && this.priority == actual.priority && this.width == actual.width && this.height == actual.height && this.bitrate == actual.bitrate && Intrinsics.areEqual(this.label, actual.label) && Intrinsics.areEqual(this.amount, actual.amount) && Intrinsics.areEqual(this.limit, actual.limit) && Intrinsics.areEqual(this.rate, actual.rate) && Intrinsics.areEqual(this.config, actual.config) && Intrinsics.areEqual(this.tag, actual.tag) && Intrinsics.areEqual(this.settings, actual.settings);
    }

    /** The call view of the invitation in `ticket`, for answering it on `runtime`, which must still be current. */
    public static RtcCallView build(unnamed.RtcEndpointRuntime runtime, unnamed.InvitationGate.Ticket ticket) {
        // When isCurrent is false, IllegalStateException is thrown and the ticket's session is
        // never read.
        if (!runtime.isCurrent()) {
            throw new IllegalStateException("RTC runtime changed");
        }
        return ticket.session().getView();
    }

    @Override
    public String toString() {
        // Returns a fixed text, so printing or logging a view never shows its field values.
        return "RtcCallView[redacted]";
    }

    public final BigDecimal getAmount() {
        return this.amount;
    }

    public final BigDecimal getLimit() {
        return this.limit;
    }

    public final BigDecimal getRate() {
        return this.rate;
    }

    public final CallConfig getConfig() {
        return this.config;
    }

    public final Options2 getOwner() {
        return this.owner;
    }

    public final long getCallId() {
        return this.callId;
    }

    public final long getRevision() {
        return this.revision;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public final long getEpoch() {
        return this.epoch;
    }

    public final int getKind() {
        return this.kind;
    }

    public final String getSessionName() {
        return this.sessionName;
    }

    public final long getExpiresAt() {
        return this.expiresAt;
    }

    public final long getCreatedAt() {
        return this.createdAt;
    }

    public final int getPriority() {
        return this.priority;
    }

    public final String getLabel() {
        return this.label;
    }

    public final boolean isEnabled() {
        return this.enabled;
    }

    public final long getStart() {
        return this.start;
    }

    public final long getEnd() {
        return this.end;
    }

    public final String getStatusText() {
        return this.statusText;
    }

    public final long getQuality() {
        return this.quality;
    }

    public final int getWidth() {
        return this.width;
    }

    public final int getHeight() {
        return this.height;
    }

    public final int getBitrate() {
        return this.bitrate;
    }

    public final Map<String, Object> getExtras() {
        return this.extras;
    }

    public final long getTtl() {
        return this.ttl;
    }

    public final boolean isSecure() {
        return this.secure;
    }

    public final long getSyncTime() {
        return this.syncTime;
    }

    public final String getTag() {
        return this.tag;
    }

    public final RtcMediaSettings getSettings() {
        return this.settings;
    }
}
