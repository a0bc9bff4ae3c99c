/*
 * Generated record of LiveKit's Rust-core bindings, written from its converter's read and write
 * (io.livekit.uniffi.StructConverter): its nine fields in the order they are serialized, read by
 * the getters that the converter calls.
 */
package unnamed;

import java.time.Duration;
import java.util.Map;

/**
 * Immutable: every field is final, set once by the constructor and never changed afterwards.
 */
public final class StructRecord {
    private final Duration optionalDuration;
    private final Duration duration;
    /**
     * The array is kept as passed in, and getByteArray hands back that same array, so a write
     * through either reference shows in the record.
     */
    private final byte[] byteArray;
    private final String firstString;
    private final String secondString;
    private final String thirdString;
    /**
     * The map is stored as given with no copy, so later changes by whoever built the record are
     * visible through getOptionalStringMap.
     */
    private final Map<String, String> optionalStringMap;
    private final String fourthString;
    private final Inner optionalValue;

    /**
     * Nothing is checked here: nulls and empty values pass straight through to the getters,
     * whatever the field names suggest.
     */
    public StructRecord(Duration optionalDuration, Duration duration, byte[] byteArray,
            String firstString, String secondString, String thirdString,
            Map<String, String> optionalStringMap, String fourthString, Inner optionalValue) {
        this.optionalDuration = optionalDuration;
        this.duration = duration;
        this.byteArray = byteArray;
        this.firstString = firstString;
        this.secondString = secondString;
        this.thirdString = thirdString;
        this.optionalStringMap = optionalStringMap;
        this.fourthString = fourthString;
        this.optionalValue = optionalValue;
    }

    /**
     * The getters are final, so a caller always reads the stored field directly.
     */
    public final Duration getOptionalDuration() {
        return optionalDuration;
    }

    public final Duration getDuration() {
        return duration;
    }

    public final byte[] getByteArray() {
        return byteArray;
    }

    public final String getFirstString() {
        return firstString;
    }

    public final String getSecondString() {
        return secondString;
    }

    public final String getThirdString() {
        return thirdString;
    }

    public final Map<String, String> getOptionalStringMap() {
        return optionalStringMap;
    }

    public final String getFourthString() {
        return fourthString;
    }

    public final Inner getOptionalValue() {
        return optionalValue;
    }
}
