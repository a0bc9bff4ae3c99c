/*
 * Outcome codes for a received RTC control message: three acceptance results, for received
 * messages, challenges and acks, plus the rejection causes, among them wrong length, failed
 * decryption, a replayed or invalid sequence, a wrong peer, and a stale, unmatched or missing ack.
 */
package com.torletor.lib_rtc;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum RtcControlReceiveReason {
    RX_ACCEPTED,
    CLOSED,
    WRONG_LENGTH,
    DECRYPTION_FAILED,
    UNSUPPORTED_VERSION,
    REPLAYED_SEQUENCE,
    INVALID_FLAG,
    WRONG_PEER,
    INTENT_UNAVAILABLE,
    NOT_ELIGIBLE,
    INVALID_SEQUENCE,
    CHALLENGE_ACCEPTED,
    ACK_ACCEPTED,
    ACK_STALE,
    ACK_NO_PENDING,
    ACK_MISMATCH,
    UNSUPPORTED_KIND,
    RX_OFF_EXPIRED;

    private static final EnumEntries<RtcControlReceiveReason> ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries<RtcControlReceiveReason> getEntries() {
        return ENTRIES;
    }
}
