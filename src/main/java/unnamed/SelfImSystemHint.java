/*
 * A value type holding the kind and sequence of a system hint, with a companion that validates raw
 * push data before building one. parse first checks the recipient identity: a positive uid, a
 * 32-char hex device id, matching non-blank domains and an exact recipient JID. It then requires
 * the data keys to equal REQUIRED_KEYS with fixed protocol, uid and device values, and checks the
 * message id, stanza id, kind, sequence and expiry. Every failed check returns null instead of
 * throwing.
 */
package unnamed;

import java.util.Map;
import java.util.Set;
import kotlin.collections.SetsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

public final class SelfImSystemHint {

    public static final Companion COMPANION;

    public static final Set<String> REQUIRED_KEYS;

    public final String kind;

    public final long sequence;

    static {
        // The seven keys that parse demands. The data must have exactly these keys, no more and no
        // fewer.
        String[] strArr = {"protocol", "recipientUid", "deviceId", "kind", "sequence", "messageId", "expiresAtMillis"};
        COMPANION = new Companion(null);
        REQUIRED_KEYS = SetsKt.setOf(strArr);
    }

    public SelfImSystemHint(String kind, long sequence) {
        this.kind = kind;
        this.sequence = sequence;
    }

    public static final Set getRequiredKeys() {
        return REQUIRED_KEYS;
    }

    public static SelfImSystemHint copy$default(SelfImSystemHint selfImSystemHint, String kind, long sequence, int mask, Object marker) {
        // Bit 1 of mask keeps the current kind and bit 2 keeps the current sequence. Example: mask
        // 2 with kind "look" gives a copy with kind "look" and the original sequence.
        return selfImSystemHint.copy((mask & 1) != 0 ? selfImSystemHint.kind : kind, (mask & 2) != 0 ? selfImSystemHint.sequence : sequence);
    }

    public final String component1() {
        return this.kind;
    }

    public final long component2() {
        return this.sequence;
    }

    public final SelfImSystemHint copy(String kind, long sequence) {
        return new SelfImSystemHint(kind, sequence);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SelfImSystemHint)) {
            return false;
        }
        SelfImSystemHint selfImSystemHint = (SelfImSystemHint) obj;
        if (Intrinsics.areEqual(this.kind, selfImSystemHint.kind) && this.sequence == selfImSystemHint.sequence) {
            return true;
        }
        return false;
    }

    public final String getKind() {
        return this.kind;
    }

    public final long getSequence() {
        return this.sequence;
    }

    public int hashCode() {
        // Multiplies the kind's hash by 31 and adds the sequence's hash. kind must be non-null
        // here or this throws NullPointerException.
        return Long.hashCode(this.sequence) + (this.kind.hashCode() * 31);
    }

    public String toString() {
        return "SelfImSystemHint(kind=" + this.kind + ", sequence=" + this.sequence + ')';
    }

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }

        // Positive decimal of at most 16 digits that does not exceed 2^53 - 1.
        public static final Long parseBoundedLong(Map<String, String> map, String key) {
            // A missing key yields null rather than an exception.
            String text = map.get(key);
            if (text == null) {
                return null;
            }
            // The whole text must match, so zero, signs and leading zeros are rejected: "0" and
            // "012" fail while "12" passes.
            if (!new Regex("[1-9][0-9]{0,15}").matches(text)) {
                return null;
            }
            Long value = StringsKt.toLongOrNull(text);
            // Sixteen digits can exceed 2^53 - 1, so a value such as 9999999999999999 passes the
            // pattern but is rejected here.
            if (value == null || value.longValue() > 9007199254740991L) {
                return null;
            }
            return value;
        }

        // Accepts only a hint addressed to this user and device whose expiry lies at most 150 seconds ahead.
        public final SelfImSystemHint parse(long uid, String deviceId, String domain, String senderDomain, String recipientJid, String stanzaId, Map<String, String> data, long nowMillis) {
            // The recipient JID must be exact. Example: uid 7, domain d and device id D require
            // "u7@d/s_D".
            if (uid <= 0 || !new Regex("[a-f0-9]{32}").matches(deviceId) || StringsKt.isBlank(domain) || !Intrinsics.areEqual(senderDomain, domain) || !Intrinsics.areEqual(recipientJid, "u" + uid + "@" + domain + "/s_" + deviceId)) {
                return null;
            }
            // Set equality on keySet rejects both missing and extra keys. Values are compared as
            // exact strings, so a uid of "07" does not match uid 7.
            if (Intrinsics.areEqual(data.keySet(), SelfImSystemHint.getRequiredKeys()) && Intrinsics.areEqual(data.get("protocol"), "1") && Intrinsics.areEqual(data.get("recipientUid"), String.valueOf(uid)) && Intrinsics.areEqual(data.get("deviceId"), deviceId)) {
                String messageId = data.get("messageId");
                // The stanza id must be the message id followed by ":HINT:" and the device id.
                if (messageId == null || !new Regex("system:[a-f0-9]{32}").matches(messageId) || !Intrinsics.areEqual(stanzaId, messageId + ":HINT:" + deviceId)) {
                    return null;
                }
                String kind = data.get("kind");
                // Matching is case-sensitive, so any kind outside these six exact strings is
                // rejected.
                if (kind == null || !SetsKt.setOf(new String[]{"onlinenotify", "groupgreeting", "look", "system", "warning", "dynamic"}).contains(kind)) {
                    return null;
                }
                Long sequence = parseBoundedLong(data, "sequence");
                if (sequence != null) {
                    long sequenceValue = sequence.longValue();
                    Long expiresAt = parseBoundedLong(data, "expiresAtMillis");
                    if (expiresAt != null) {
                        long expiresAtMillis = expiresAt.longValue();
                        // Expiry must be strictly after now and at most 150000 ms later. With now
                        // at 1000, an expiry of 151000 passes, while 151001 and 1000 fail.
                        if (expiresAtMillis > nowMillis && expiresAtMillis - nowMillis <= 150000) {
                            return new SelfImSystemHint(kind, sequenceValue);
                        }
                    }
                }
            }
            return null;
        }
    }
}
