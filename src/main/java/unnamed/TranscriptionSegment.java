/*
 * Immutable record of a transcription segment: id, text, language, a final marker, and first and
 * last receipt times. It provides value equality, positional accessors and Kotlin-style copy
 * helpers. The constructor and copy reject null strings with NullPointerException. Two bitmask
 * entry points fill in fields the caller left out. In the synthetic constructor, a set bit means
 * use the current time; in copy$default, a set bit means keep the existing value.
 */
package unnamed;

import java.util.Date;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TranscriptionSegment {
    public final long firstReceivedTime;
    public final boolean isFinal;
    public final String language;
    public final long lastReceivedTime;
    public final String segmentId;
    public final String text;

    /**
     * Bit 16 replaces firstReceivedTime and bit 32 replaces lastReceivedTime with the current
     * wall-clock milliseconds from Date. Other bits are ignored, so the three strings and isFinal
     * are always taken as passed.
     */
    public TranscriptionSegment(String segmentId, String text, String language, boolean isFinal, long firstReceivedTime, long lastReceivedTime, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this(segmentId, text, language, isFinal, (mask & 16) != 0 ? new Date().getTime() : firstReceivedTime, (mask & 32) != 0 ? new Date().getTime() : lastReceivedTime);
    }

    /**
     * Bits 1, 2, 4, 8, 16 and 32 keep segmentId, text, language, isFinal, firstReceivedTime and
     * lastReceivedTime from the source. Example: a mask of 61 (1+4+8+16+32) replaces only text, so
     * copy$default(s, null, "hi", null, false, 0, 0, 61, null) returns s with text "hi". The null
     * and zero arguments are discarded.
     */
    public static TranscriptionSegment copy$default(TranscriptionSegment transcriptionSegment, String segmentId, String text, String language, boolean isFinal, long firstReceivedTime, long lastReceivedTime, int mask, Object unused) {
        if ((mask & 1) != 0) {
            segmentId = transcriptionSegment.segmentId;
        }
        if ((mask & 2) != 0) {
            text = transcriptionSegment.text;
        }
        if ((mask & 4) != 0) {
            language = transcriptionSegment.language;
        }
        if ((mask & 8) != 0) {
            isFinal = transcriptionSegment.isFinal;
        }
        if ((mask & 16) != 0) {
            firstReceivedTime = transcriptionSegment.firstReceivedTime;
        }
        if ((mask & 32) != 0) {
            lastReceivedTime = transcriptionSegment.lastReceivedTime;
        }
        return transcriptionSegment.copy(segmentId, text, language, isFinal, firstReceivedTime, lastReceivedTime);
    }

    public final String component1() {
        return this.segmentId;
    }

    public final String component2() {
        return this.text;
    }

    public final String component3() {
        return this.language;
    }

    public final boolean component4() {
        return this.isFinal;
    }

    public final long component5() {
        return this.firstReceivedTime;
    }

    public final long component6() {
        return this.lastReceivedTime;
    }

    /**
     * Null-checks the strings before building the segment, so a null the mask did not replace
     * throws here.
     */
    public final TranscriptionSegment copy(String segmentId, String text, String language, boolean isFinal, long firstReceivedTime, long lastReceivedTime) {
        if (segmentId == null) {
            throw new NullPointerException();
        }
        if (text == null) {
            throw new NullPointerException();
        }
        if (language == null) {
            throw new NullPointerException();
        }
        return new TranscriptionSegment(segmentId, text, language, isFinal, firstReceivedTime, lastReceivedTime);
    }

    /**
     * Compares all six fields, including both times, so the same segment received at different
     * times is not equal.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof TranscriptionSegment)) {
            return false;
        }
        TranscriptionSegment transcriptionSegment = (TranscriptionSegment) other;
        return Intrinsics.areEqual(this.segmentId, transcriptionSegment.segmentId) && Intrinsics.areEqual(this.text, transcriptionSegment.text) && Intrinsics.areEqual(this.language, transcriptionSegment.language) && this.isFinal == transcriptionSegment.isFinal && this.firstReceivedTime == transcriptionSegment.firstReceivedTime && this.lastReceivedTime == transcriptionSegment.lastReceivedTime;
    }

    /**
     * Hashes only segmentId. This stays consistent with equals, because equal segments share an
     * id, but every version of one segment lands in the same bucket.
     */
    public int hashCode() {
        return this.segmentId.hashCode();
    }

    public String toString() {
        return "TranscriptionSegment(id=" + this.segmentId + ", text=" + this.text + ", language=" + this.language + ", final=" + this.isFinal + ", firstReceivedTime=" + this.firstReceivedTime + ", lastReceivedTime=" + this.lastReceivedTime + ")";
    }

    /**
     * Checks run in field order; a null segmentId throws before any field is set.
     */
    public TranscriptionSegment(String segmentId, String text, String language, boolean isFinal, long firstReceivedTime, long lastReceivedTime) {
        if (segmentId == null) {
            throw new NullPointerException();
        }
        this.segmentId = segmentId;
        if (text == null) {
            throw new NullPointerException();
        }
        this.text = text;
        if (language == null) {
            throw new NullPointerException();
        }
        this.language = language;
        this.isFinal = isFinal;
        this.firstReceivedTime = firstReceivedTime;
        this.lastReceivedTime = lastReceivedTime;
    }

    public final boolean isFinal() {
        return this.isFinal;
    }

    public final long getFirstReceivedTime() {
        return this.firstReceivedTime;
    }

    public final long getLastReceivedTime() {
        return this.lastReceivedTime;
    }

    public final String getSegmentId() {
        return this.segmentId;
    }

    public final String getText() {
        return this.text;
    }

    public final String getLanguage() {
        return this.language;
    }
}
