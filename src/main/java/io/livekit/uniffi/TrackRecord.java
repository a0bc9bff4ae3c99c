/* Generated record of LiveKit's Rust-core bindings, written from FfiConverterTrackRecord: the values it reads and writes, in wire order. */
package io.livekit.uniffi;

import java.util.Map;

/**
 * Immutable in its own fields; there are no setters and the getters return the stored references.
 */
public final class TrackRecord {
    private final String firstString;
    private final String secondString;
    /**
     * Boxed, so it may hold null as well as an int.
     */
    private final Integer intValue;
    private final String thirdString;
    /**
     * Kept as the caller's map reference, so later changes to that map show through getStringMap.
     */
    private final Map<String, String> stringMap;

    /**
     * No argument is checked, so any of the five may be null.
     */
    public TrackRecord(String firstString, String secondString, Integer intValue, String thirdString, Map<String, String> stringMap) {
        this.firstString = firstString;
        this.secondString = secondString;
        this.intValue = intValue;
        this.thirdString = thirdString;
        this.stringMap = stringMap;
    }

    public final String getFirstString() {
        return firstString;
    }

    public final String getSecondString() {
        return secondString;
    }

    public final Integer getIntValue() {
        return intValue;
    }

    public final String getThirdString() {
        return thirdString;
    }

    public final Map<String, String> getStringMap() {
        return stringMap;
    }
}

