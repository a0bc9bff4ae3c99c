/*
 * Three kinds of RTC control message: camera intent, microphone intent and continuation.
 */
package com.torletor.lib_rtc;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RtcControlKind {
    CAMERA_INTENT,
    MICROPHONE_INTENT,
    CONTINUATION;

    private static final EnumEntries<RtcControlKind> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RtcControlKind> getEntries() {
        return ENTRIES;
    }
}
