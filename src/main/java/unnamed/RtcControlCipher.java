/*
 * Seals and opens one-bit control messages between two peers with AES-GCM. Each direction has its
 * own key, derived with HMAC-SHA256 from a 32-byte shared secret and a direction label. encrypt
 * emits 38-byte packets with a rising sequence number. decrypt checks length, tag, version,
 * sequence order and flag range before it stores the flag and arrival time. encrypt, decrypt,
 * getFlag and isExpired each read the injected clock first. A negative or backwards clock, an
 * exhausted send counter, or close() zeroes the keys and leaves the instance closed for good,
 * since closed is never reset.
 */
package unnamed;

import com.torletor.lib_rtc.RtcControlReceiveReason;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;

public final class RtcControlCipher implements AutoCloseable {
    public static final KeyDeriver COMPANION = new KeyDeriver(null);

    /**
     * Leads every AAD, so both the keys and the tags are bound to this label.
     */
    public static final String PROTOCOL_TAG = "rtc-camera-intent-v1";

    public final Function0<Long> clock;

    public final byte[] txKey;
    public final byte[] rxKey;
    /**
     * aad labels the direction local to remote, and rxAad labels remote to local. A peer built
     * with the ids swapped gets our aad as its rxAad, and the matching key, so its decrypt opens
     * our encrypt output.
     */
    public final byte[] aad;
    public final byte[] rxAad;

    public final SecureRandom random;

    /**
     * sendSequence is the last number sent, so the first message carries 1. receiveSequence is the
     * highest number accepted, so from 0 any sequence of 1 or more passes first.
     */
    public long sendSequence;
    public long receiveSequence;
    /**
     * -1 and null mean nothing has been accepted yet.
     */
    public long lastAcceptedTime;
    public Boolean lastFlag;

    public boolean closed;
    /**
     * -1 lets any first non-negative reading pass the backwards-clock check.
     */
    public long lastClock;

    public RtcControlCipher(byte[] sharedSecret, String localPeerId, String remotePeerId, String connectionId,
            Function0<Long> clock) {
        this.clock = clock;
        byte[] aad = KeyDeriver.deriveAad(COMPANION, localPeerId, remotePeerId, connectionId);
        byte[] rxAad = KeyDeriver.deriveAad(COMPANION, remotePeerId, localPeerId, connectionId);
        this.aad = aad;
        this.rxAad = rxAad;
        this.txKey = KeyDeriver.deriveKey(COMPANION, sharedSecret, aad);
        this.rxKey = KeyDeriver.deriveKey(COMPANION, sharedSecret, rxAad);
        this.random = new SecureRandom();
        this.sendSequence = 0L;
        this.receiveSequence = 0L;
        this.lastAcceptedTime = -1L;
        this.lastClock = -1L;
        if (!(sharedSecret.length == 32)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        if (!(localPeerId.length() > 0 && localPeerId.length() <= 1024)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // remotePeerId must differ from connectionId.
        if (!(!Intrinsics.areEqual(remotePeerId, connectionId))) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    /**
     * Returns null when closed or when the counter is exhausted. Otherwise it returns 12 IV bytes
     * followed by 10 sealed bytes and a 16-byte tag, which is the 38 bytes decrypt expects.
     */
    public final synchronized byte[] encrypt(boolean enabled) {
        refreshClock();
        if (this.closed) {
            return null;
        }
        // Sequence numbers never wrap: at the maximum the instance closes, and encrypt returns
        // null from then on.
        if (this.sendSequence == Long.MAX_VALUE) {
            close();
            return null;
        }
        this.sendSequence++;
        // Plaintext: version byte, sequence number, flag byte
        byte[] plain = ByteBuffer.allocate(1 + 8 + 1).put((byte) 1).putLong(this.sendSequence)
                .put((byte) (enabled ? 1 : 0)).array();
        // A fresh random IV is made for each message and sent in the clear as the prefix; decrypt
        // reads it back from bytes 0 to 11.
        byte[] iv = new byte[12];
        this.random.nextBytes(iv);
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 1 is Cipher.ENCRYPT_MODE, and doFinal appends the 128-bit tag.
            cipher.init(1, new SecretKeySpec(this.txKey, "AES"), new GCMParameterSpec(128, iv));
            cipher.updateAAD(this.aad);
            byte[] sealed = cipher.doFinal(plain);
            return ArraysKt.plus(iv, sealed);
        } catch (GeneralSecurityException e) {
            // Rethrows the checked exception unwrapped, with no throws clause needed.
            throw sneakyThrow(e);
        }
    }

    /**
     * Checks run in order: closed, length, tag, version, replay, flag. Any rejection leaves
     * receiveSequence, lastAcceptedTime and lastFlag unchanged.
     */
    public final synchronized RtcControlReceiveReason decrypt(byte[] wireBytes) {
        long now = refreshClock();
        if (this.closed) {
            return RtcControlReceiveReason.CLOSED;
        }
        // 12-byte IV, 10-byte payload, 16-byte tag
        if (wireBytes.length != 38) {
            return RtcControlReceiveReason.WRONG_LENGTH;
        }
        byte[] it;
        try {
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            // Mode 2 is Cipher.DECRYPT_MODE. doFinal checks the tag over the ciphertext and rxAad,
            // and a mismatch throws a GeneralSecurityException that is caught below.
            cipher.init(2, new SecretKeySpec(this.rxKey, "AES"),
                    new GCMParameterSpec(128, wireBytes, 0, 12));
            cipher.updateAAD(this.rxAad);
            it = cipher.doFinal(wireBytes, 12, wireBytes.length - 12);
        } catch (GeneralSecurityException e) {
            return RtcControlReceiveReason.DECRYPTION_FAILED;
        }
        try {
            ByteBuffer buffer = ByteBuffer.wrap(it);
            byte version = buffer.get();
            long sequence = buffer.getLong();
            byte flagWire = buffer.get();
            if (version != 1) {
                return RtcControlReceiveReason.UNSUPPORTED_VERSION;
            }
            // Example: after accepting 5, a repeated 5 or an older 3 is rejected, while 9 is
            // accepted even though it skips numbers.
            if (sequence <= this.receiveSequence) {
                return RtcControlReceiveReason.REPLAYED_SEQUENCE;
            }
            if (!(flagWire >= 0 && flagWire < 2)) {
                return RtcControlReceiveReason.INVALID_FLAG;
            }
            this.receiveSequence = sequence;
            // Every accepted message is timestamped, so isExpired stays false for 3000 ms after
            // it.
            this.lastAcceptedTime = now;
            this.lastFlag = flagWire == 1;
            return RtcControlReceiveReason.RX_ACCEPTED;
        } finally {
            // Wipes the plaintext on every exit from this block, including the early returns.
            ArraysKt.fill(it, (byte) 0, 0, it.length);
        }
    }

    /**
     * Changes state exactly as decrypt does.
     */
    public final synchronized boolean accepts(byte[] wireBytes) {
        return decrypt(wireBytes) == RtcControlReceiveReason.RX_ACCEPTED;
    }

    /**
     * null before the first accepted message and after close.
     */
    public final synchronized Boolean getFlag() {
        refreshClock();
        return this.closed ? null : this.lastFlag;
    }

    /**
     * Example: a message accepted at 1000 gives false at 4000, where elapsed is 3000, and true at
     * 4001.
     */
    public final synchronized boolean isExpired() {
        long now = refreshClock();
        if (this.closed) {
            return true;
        }
        long it = this.lastAcceptedTime;
        if (it < 0) {
            return true;
        }
        long elapsed = now - it;
        // Still valid only up to 3000 ms after the last accepted message
        return !(0 <= elapsed && elapsed < 3001);
    }

    @Override
    public synchronized void close() {
        this.closed = true;
        this.lastAcceptedTime = -1L;
        this.lastFlag = null;
        ArraysKt.fill(this.txKey, (byte) 0, 0, this.txKey.length);
        ArraysKt.fill(this.rxKey, (byte) 0, 0, this.rxKey.length);
    }

    /**
     * Not synchronized itself; the synchronized methods call it. Example: readings of 100 then 90
     * close the instance, while a repeated 100 does not.
     */
    public final long refreshClock() {
        long current = ((Number) this.clock.invoke()).longValue();
        // A negative or backwards-moving clock closes the channel
        if (current < 0 || current < this.lastClock) {
            close();
        }
        // Stored even when the reading closed the instance, so the next check compares against it.
        this.lastClock = current;
        return current;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class KeyDeriver {
        public KeyDeriver() {
        }

        public KeyDeriver(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * HMAC-SHA256 gives 32 bytes, so every derived key is an AES-256 key.
         */
        public final byte[] hmacSha256(byte[] key, byte[] message) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key, "HmacSHA256"));
                byte[] result = mac.doFinal(message);
                return result;
            } catch (GeneralSecurityException e) {
                throw sneakyThrow(e);
            }
        }

        public final byte[] buildAad(String from, String to, String connectionId) {
            // NUL separates the parts, so no part may contain it
            for (String part : (Iterable<String>) CollectionsKt.listOf(new String[]{from, to, connectionId})) {
                if (StringsKt.contains(part, (char) 0, false)) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
            StringBuilder sb = new StringBuilder();
            // Builds PROTOCOL_TAG, from, to and connectionId joined by NUL characters; swapping
            // from and to changes the result.
            sb.append(RtcControlCipher.PROTOCOL_TAG).append((char) 0).append(from).append((char) 0).append(to).append((char) 0).append(connectionId);
            byte[] objB = sb.toString().getBytes(Charsets.UTF_8);
            return objB;
        }

        /**
         * Static forwarders that run on the COMPANION instance passed in.
         */
        public static final byte[] deriveAad(KeyDeriver deriver, String from, String to, String connectionId) {
            return deriver.buildAad(from, to, connectionId);
        }

        public static final byte[] deriveKey(KeyDeriver deriver, byte[] sharedSecret, byte[] aad) {
            return deriver.hmacSha256(sharedSecret, aad);
        }
    }
}
