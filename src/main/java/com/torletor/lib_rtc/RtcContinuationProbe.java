package com.torletor.lib_rtc;

import java.nio.ByteBuffer;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Collection;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import unnamed.Preconditions5;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.Charsets;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;
import kotlin.jvm.functions.Function0;

/**
 * AES-GCM encrypted challenge/ACK probes, using keys derived via
 * HMAC-SHA256(key, "rtc-continuation-v1\0sessionName\0localSeed\0peerSeed"); the peer's direction uses the
 * label with the seeds swapped. A negative or backwards clock reading closes the probe.
 */
public final class RtcContinuationProbe implements AutoCloseable {
    public static final String CONTINUATION_LABEL = "rtc-continuation-v1";
    public static final long WINDOW_MILLIS = 3_000L;
    public static final int PAYLOAD_LENGTH = 41;
    public static final int FRAME_LENGTH = 69;

    public static final class Received {
        public final byte[] payload;
        public final RtcControlReceiveReason reason;

        public Received(byte[] payload, RtcControlReceiveReason reason) {
            this.payload = payload;
            this.reason = reason;
        }

        public final RtcControlReceiveReason getReason() {
            return reason;
        }

        public final byte[] getPayload() {
            return payload;
        }

        @Override
        public String toString() {
            return "RtcContinuationProbe.Received[" + reason + "]";
        }
    }

    public static final KeyDerivation DERIVATION = new KeyDerivation(null);

    public final byte[] encryptKey;
    public final byte[] decryptKey;
    public final byte[] encryptAad;
    public final byte[] decryptAad;
    public final Function0<Object> tokenSource;
    public final Function0<Long> clock;
    public final SecureRandom random;
    public long sendSequence;
    public long receiveSequence;
    public long sentAt;
    public byte[] pendingFrame;
    public long ackedAt;
    public long lastClock;
    public boolean closed;
    // Compared by identity with later token readings; close() leaves it as is.
    public Object lastToken;

    /**
     * @param key 32-byte shared key
     * @param sessionName session name of 1 to 1024 characters
     * @param localSeed local seed, must differ from peerSeed
     * @param peerSeed peer seed
     * @param tokenSource returns the current RTC session object or null
     * @param clock current clock millis; a negative or backwards reading closes the probe
     */
    public RtcContinuationProbe(
            byte[] key,
            String sessionName,
            String localSeed,
            String peerSeed,
            Function0<? extends Object> tokenSource,
            Function0<Long> clock) {
        this.tokenSource = (Function0<Object>) tokenSource;
        this.clock = clock;

        random = new SecureRandom();
        encryptAad = DERIVATION.labelFor(sessionName, localSeed, peerSeed);
        decryptAad = DERIVATION.labelFor(sessionName, peerSeed, localSeed);
        encryptKey = DERIVATION.macFor(key, encryptAad);
        decryptKey = DERIVATION.macFor(key, decryptAad);
        sentAt = -1L;
        ackedAt = -1L;
        lastClock = -1L;
        if (key.length == 32 && !Intrinsics.areEqual(localSeed, peerSeed)) {
            int length = sessionName.length();
            if (1 <= length && length < 1025) {
                return;
            }
        }
        Preconditions5.fail("Failed requirement.");
        throw null;
    }

    public static final Received probeResult(RtcControlReceiveReason reason, byte[] payload) {
        return new Received(payload, reason);
    }

    public static Received probeResult$default(RtcControlReceiveReason reason, byte[] payload, int mask, Object marker) {
        return probeResult(reason, (mask & 2) != 0 ? null : payload);
    }

    /** Encrypts a new challenge, or returns null when a pending one is still within the window. */
    public synchronized byte[] nextFrame() {
        long now = this.readClock();
        if (!this.ensureToken()) {
            return null;
        } else {
            byte[] pending = this.pendingFrame;
            if (pending != null) {
                long elapsed = now - this.sentAt;
                if (0L <= elapsed ? elapsed < 3001L : false) {
                    return null;
                }
            }

            byte[] oldPending = this.pendingFrame;
            if (oldPending != null) {
                Arrays.fill(oldPending, (byte)0);
            }

            if (this.sendSequence == 9223372036854775807L) {
                this.close();
                return null;
            } else {
                ++this.sendSequence;
                // kind (1 byte), sequence (8 bytes), random bytes (32 bytes)
                ByteBuffer buffer = ByteBuffer.allocate(41)
                          .put((byte) 1)
                          .putLong(this.sendSequence);
                byte[] nonce = new byte[32];
                this.random.nextBytes(nonce);
                byte[] plain = buffer.put(nonce).array();
                this.pendingFrame = plain;
                this.sentAt = now;
                return this.seal(plain);
            }
        }
    }

    /** Drops the pending probe and ACK time whenever the session token changes. */
    public final boolean ensureToken() {
        if (this.closed) {
            return false;
        }
        Object token = this.tokenSource.invoke();
        if (token != null && token == this.lastToken) {
            return true;
        }
        byte[] pending = this.pendingFrame;
        if (pending != null) {
            Arrays.fill(pending, (byte) 0);
        }
        this.pendingFrame = null;
        this.ackedAt = -1L;
        this.lastToken = token;
        return token != null;
    }

    public synchronized boolean isAckFresh() {
        long now = this.readClock();
        if (this.ensureToken()) {
            long acked = this.ackedAt;
            if (acked >= 0L) {
                long elapsed = now - acked;
                boolean fresh = false;
                if (0L <= elapsed ? elapsed < 3001L : false) {
                    fresh = true;
                    return fresh;
                }
            }
        }

        return false;
    }

    @Override
    public synchronized void close() {
        this.closed = true;
        byte allZeros = (byte)0;
        Arrays.fill(this.encryptKey, allZeros);
        Arrays.fill(this.decryptKey, allZeros);
        byte[] pending = this.pendingFrame;
        if (pending != null) {
            Arrays.fill(pending, allZeros);
        }

        this.pendingFrame = null;
        this.ackedAt = -1L;
    }

    public synchronized byte[] open(byte[] frame) {
        Received received = this.decryptFrame(frame);
        return received.getPayload();
    }

    public synchronized Received decryptFrame(byte[] frame) {
        final long now = this.readClock();
        if (this.closed) {
            return probeResult$default(RtcControlReceiveReason.CLOSED,
                    (byte[]) null, 2, (Object) null);
        } else if (!this.ensureToken()) {
            return probeResult$default(RtcControlReceiveReason.NOT_ELIGIBLE,
                    (byte[]) null, 2, (Object) null);
        } else if (frame.length != 69) {
            // 12-byte nonce, 41-byte payload and 16-byte tag
            return probeResult$default(RtcControlReceiveReason.WRONG_LENGTH,
                    (byte[]) null, 2, (Object) null);
        } else {
            byte[] plain;
            try {
                Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
                cipher.init(2, new SecretKeySpec(this.decryptKey, "AES"),
                        new GCMParameterSpec(128, frame, 0, 12));
                cipher.updateAAD(this.decryptAad);
                plain = cipher.doFinal(frame, 12, frame.length - 12);
            } catch (GeneralSecurityException error) {
                return probeResult$default(RtcControlReceiveReason.DECRYPTION_FAILED,
                        (byte[]) null, 2, (Object) null);
            }
            try {
                ByteBuffer buffer = ByteBuffer.wrap(plain);
                int kind = buffer.get();
                long seq = buffer.getLong();
                if (seq <= 0L) {
                    return probeResult$default(
                            RtcControlReceiveReason.INVALID_SEQUENCE, (byte[]) null,
                            2, (Object) null);
                }

                if (kind == 1) {
                    if (seq <= this.receiveSequence) {
                        return probeResult$default(
                                RtcControlReceiveReason.REPLAYED_SEQUENCE, (byte[]) null,
                                2, (Object) null);
                    } else {
                        this.receiveSequence = seq;
                        plain[0] = (byte)2;
                        return probeResult(RtcControlReceiveReason.CHALLENGE_ACCEPTED,
                                this.seal(plain));
                    }
                } else if (kind != 2) {
                    return probeResult$default(
                            RtcControlReceiveReason.UNSUPPORTED_KIND, (byte[]) null,
                            2, (Object) null);
                } else if (seq != this.sendSequence) {
                    return probeResult$default(
                            RtcControlReceiveReason.ACK_MISMATCH, (byte[]) null,
                            2, (Object) null);
                } else {
                    long elapsed = now - this.sentAt;
                    if (0L <= elapsed ? elapsed < 3001L : false) {
                        byte[] pending = this.pendingFrame;
                        if (pending == null) {
                            return probeResult$default(
                                    RtcControlReceiveReason.ACK_NO_PENDING, (byte[]) null, 2,
                                    (Object) null);
                        } else {
                            byte[] plainCopy = Arrays.copyOf(plain, plain.length);
                            plainCopy[0] = (byte)1;
                            boolean equal = MessageDigest.isEqual(pending, plainCopy);
                            byte zero = (byte)0;
                            Arrays.fill(plainCopy, zero);
                            if (!equal) {
                                return probeResult$default(
                                          RtcControlReceiveReason.ACK_MISMATCH,
                                          (byte[]) null, 2, (Object) null);
                            } else {
                                Arrays.fill(pending, zero);
                                this.pendingFrame = null;
                                this.ackedAt = now;
                                return probeResult$default(
                                          RtcControlReceiveReason.ACK_ACCEPTED,
                                          (byte[]) null, 2, (Object) null);
                            }
                        }
                    } else {
                        return probeResult$default(
                                RtcControlReceiveReason.ACK_STALE, (byte[]) null, 2,
                                (Object) null);
                    }
                }
            } finally {
                Arrays.fill(plain, (byte) 0);
            }
        }
    }

    /** Returns the 12-byte nonce followed by the AES-GCM ciphertext. */
    public final byte[] seal(byte[] plaintext) {
        try {
            byte[] nonce = new byte[12];
            this.random.nextBytes(nonce);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(1, new SecretKeySpec(this.encryptKey, "AES"),
                    new GCMParameterSpec(128, nonce));
            cipher.updateAAD(this.encryptAad);
            byte[] encrypted = cipher.doFinal(plaintext);
            return ArraysKt.plus(nonce, encrypted);
        } catch (Throwable error) {
            throw sneakyThrow(error);
        }
    }

    public final long readClock() {
        long now = ((Number)this.clock.invoke()).longValue();
        if(now < 0 || now < this.lastClock){
            this.close();
        }
        this.lastClock = now;
        return now;
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public static final class KeyDerivation {
        public KeyDerivation(DefaultConstructorMarker marker) {
            this();
        }

        public KeyDerivation() {
        }

        public static final byte[] access$labelFor(KeyDerivation derivation, String sessionName, String localSeed, String peerSeed) {
            return derivation.labelFor(sessionName, localSeed, peerSeed);
        }

        public static final byte[] access$macFor(KeyDerivation derivation, byte[] key, byte[] label) {
            return derivation.macFor(key, label);
        }

        public final byte[] labelFor(String sessionName, String localSeed, String peerSeed) {
            Iterable arguments = (Iterable) CollectionsKt.listOf(new String[]{sessionName, localSeed, peerSeed});
            if (!(arguments instanceof Collection) || !((Collection) arguments).isEmpty()) {
                for (String argument : (Iterable<String>) arguments) {
                    if (StringsKt.contains(argument, '\u0000', false)) {
                        Preconditions5.fail("Failed requirement.");
                        return null;
                    }
                }
            }

            byte[] label = ("rtc-continuation-v1\u0000" + sessionName + "\u0000" + localSeed + "\u0000" + peerSeed).getBytes(Charsets.UTF_8);
            return label;
        }

        public final byte[] macFor(byte[] key, byte[] label) {
            try {
                Mac mac = Mac.getInstance("HmacSHA256");
                mac.init(new SecretKeySpec(key, "HmacSHA256"));
                return mac.doFinal(label);
            } catch (Throwable error) {
                throw sneakyThrow(error);
            }
        }

        // Rethrows checked exceptions without declaring them.
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
