/*
 * Holds the checked identity and the one-time credentials for joining a call room between two
 * users. The constructor validates the app id, the session digest, both user ids and both secrets,
 * failing through Preconditions5.fail on the first violation. takeCredentials hands the credential
 * pair out once and close discards it, both under the object's lock, and toString prints no field.
 * Companion.deriveRoomId hashes session inputs into an id of the same r_ shape the constructor
 * requires.
 */
package com.torletor.lib_rtc;

import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Collection;

import kotlin.collections.ArraysKt;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.functions.Function1;
import unnamed.Options2;
import unnamed.Preconditions5;
import kotlin.text.Regex;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class RtcTrtcJoinGrant implements AutoCloseable {
    public static final Companion Companion = new Companion(null);
    public final Options2 client;
    public final long sdkAppId;
    public final String userId;
    public final String peerId;
    public final String sessionDigest;
    /**
     * Non-null until takeCredentials or close runs, and never set again after that.
     */
    public RtcTrtcCredentials credentials;

    public RtcTrtcJoinGrant(Options2 client, long sdkAppId, String userId, String peerId, String sessionDigest,
            String userSig, String authKey) {
        this.client = client;
        this.sdkAppId = sdkAppId;
        this.userId = userId;
        this.peerId = peerId;
        this.sessionDigest = sessionDigest;
        credentials = new RtcTrtcCredentials(userSig, authKey);
        // sdkAppId must lie in 1..4294967295, and sessionDigest must be exactly 64 lowercase hex
        // characters, so uppercase hex is rejected.
        if (1L > sdkAppId || sdkAppId >= 4294967296L || !new Regex("[a-f0-9]{64}").matches(sessionDigest)) {
            Preconditions5.fail("Failed requirement.");
            throw null;
        }
        if (Intrinsics_areEqual(userId, peerId)) {
            Preconditions5.fail("Failed requirement.");
            throw null;
        }
        // Both ids must be r_ followed by 30 lowercase hex characters. The list always holds two
        // entries, so the empty shortcut never applies.
        Iterable ids = (Iterable) CollectionsKt.listOf(new String[]{userId, peerId});
        if (!(ids instanceof Collection) || !((Collection) ids).isEmpty()) {
            for (String id : (Iterable<String>) ids) {
                if (!new Regex("r_[a-f0-9]{30}").matches(id)) {
                    Preconditions5.fail("Failed requirement.");
                    throw null;
                }
            }
        }
        Iterable secrets = (Iterable) CollectionsKt.listOf(new String[]{userSig, authKey});
        if (secrets instanceof Collection && ((Collection) secrets).isEmpty()) {
            return;
        }
        for (String secret : (Iterable<String>) secrets) {
            int length = secret.length();
            // Each secret must be 1..16384 characters long, with no whitespace or control
            // character anywhere.
            if (1 > length || length >= 16385) {
                Preconditions5.fail("Failed requirement.");
                throw null;
            }
            for (int i = 0; i < secret.length(); i++) {
                char ch = secret.charAt(i);
                if (kotlin.text.CharsKt.isWhitespace(ch) || Character.isISOControl(ch)) {
                    Preconditions5.fail("Failed requirement.");
                    throw null;
                }
            }
        }
    }

    private static boolean Intrinsics_areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    // Credentials can be handed out only once.
    public final synchronized RtcTrtcCredentials takeCredentials() {
        // A second call, or any call after close, finds null here and throws.
        RtcTrtcCredentials current = this.credentials;
        if (current == null) {
            throw new IllegalStateException("RTC TRTC credentials consumed");
        }
        this.credentials = null;
        return current;
    }

    public final Options2 getClient() {
        return client;
    }

    public final String getSessionDigest() {
        return sessionDigest;
    }

    @Override
    public synchronized void close() {
        // Later takeCredentials calls throw after this, and calling close again changes nothing.
        credentials = null;
    }

    public final String getUserId() {
        return userId;
    }

    public final String getPeerId() {
        return peerId;
    }

    public final long getSdkAppId() {
        return sdkAppId;
    }

    @Override
    public String toString() {
        return "RtcTrtcJoinGrant[redacted]";
    }

    /** The companion's room id, in the static form that RtcCallControlClient calls. */
    public static String deriveRoomId(String overlay, long sessionId, String epochId, long delta) {
        return Companion.deriveRoomId(overlay, sessionId, epochId, delta);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public static CharSequence formatByte(byte value) {
            // Masking with 0xff turns a signed byte into 0..255, so -1 prints as ff and 10 as 0a,
            // always as two digits.
            return String.format("%02x", Arrays.copyOf(new Object[]{Integer.valueOf(value & 0xff)}, 1));
        }

        public final String deriveRoomId(String overlay, long sessionId, String epochId, long delta) {
            try {
                // The inputs are joined with fixed separators before hashing, so the same overlay,
                // sessionId, epochId and delta always give the same room id.
                byte[] material = (overlay + "/rtc:" + sessionId + ":" + epochId + ":" + delta).getBytes(Charsets.UTF_8);
                byte[] digest = MessageDigest.getInstance("SHA-256").digest(material);
                // The 32-byte digest becomes 64 hex characters, and only the first 30 are kept.
                // The result is r_ plus 30 lowercase hex characters, the shape the constructor
                // demands of user ids.
                return "r_" + StringsKt.take(ArraysKt.joinToString(digest, "", "", "", -1, "...",
                        (Function1<Byte, CharSequence>) value -> Companion.formatByte(value)), 30);
            } catch (Throwable thrown) {
                // Rethrows the original exception unchanged, checked ones included, instead of
                // wrapping it.
                throw sneakyThrow(thrown);
            }
        }

        public Companion() {}

        /**
         * The cast to T is unchecked under generic erasure, so any Throwable escapes without a
         * throws clause.
         */
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }

    public static final class RtcTrtcCredentials {
        public final String userSig;
        public final String authKey;

        public RtcTrtcCredentials(String userSig, String authKey) {
            this.userSig = userSig;
            this.authKey = authKey;
        }

        public final String getAuthKey() {
            return authKey;
        }

        public final String getUserSig() {
            return userSig;
        }

        @Override
        public String toString() {
            return "RtcTrtcCredentials[redacted]";
        }
    }
}
