/*
 * Runs a three-message signed key agreement that leaves both call endpoints holding the same
 * 32-byte media key. The caller's createOffer HPKE-seals a random key to the callee's published
 * encryption key and signs the result. The callee's acceptOffer verifies and opens it, then
 * returns a signed HMAC proof keyed by a secret exported from the same HPKE context. The caller's
 * acceptAck checks that proof and signs a confirmation over both message fingerprints.
 * acceptConfirm then marks the exchange confirmed, and only after that does releaseMediaKey hand
 * the key out, once. createOffer, acceptOffer and acceptAck return their cached reply on a repeat
 * call, and the accept methods refuse a repeat whose transcript differs.
 */
package com.torletor.lib_rtc;

import com.google.gson.JsonArray;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.crypto.AsymmetricCipherKeyPair;
import org.bouncycastle.crypto.hpke.HPKE;
import org.bouncycastle.crypto.hpke.HPKEContext;
import org.bouncycastle.crypto.hpke.HPKEContextWithEncapsulation;
import org.bouncycastle.crypto.params.AsymmetricKeyParameter;
import org.bouncycastle.crypto.params.ECPrivateKeyParameters;
import org.bouncycastle.crypto.util.PrivateKeyFactory;
import org.bouncycastle.math.ec.ECPoint;

/**
 * Authenticated media-key exchange between caller and callee.
 *
 * The caller encrypts a fresh media key to the callee with HPKE auth mode and
 * signs the offer. The callee answers with a signed HPKE-derived
 * key-confirmation proof, the caller checks it and signs a confirmation, and
 * the media key is released only after that confirmation has been verified.
 */
public final class MediaKeyExchange implements AutoCloseable {

    /**
     * Written into every offer transcript, so both sides must use the same value or offer
     * signatures fail to verify.
     */
    public static final String SUITE_ID = "HPKE_AUTH_P256_HKDF_SHA256_AES256GCM";
    /**
     * Transcript prefixes, each followed by the codec encoding of a JSON array; changing one makes
     * signatures exchanged with an unchanged peer fail.
     */
    public static final String OFFER_PREFIX = "ZZLOVE_RTC_OFFER_V1.";
    public static final String ACK_PREFIX = "ZZLOVE_RTC_ACK_V1.";
    public static final String CONFIRM_PREFIX = "ZZLOVE_RTC_CONFIRM_V1.";
    /**
     * Exporter context passed to HPKE export on both sides to derive the 32-byte key that keys the
     * acknowledgement HMAC.
     */
    public static final byte[] HPKE_CONFIRM_INFO =
        "ZZLOVE_RTC_HPKE_CONFIRM_V1".getBytes(StandardCharsets.US_ASCII);

    private final RtcKeyContext params;
    private final boolean caller;
    private final RtcEndpointIdentity.Signer signer;
    private final RtcEndpointIdentity.Codec codec;
    /**
     * HPKE key pair taken from the PreparedIdentity; it is nulled on release or close, after which
     * checkOpen rejects every HPKE step anyway.
     */
    private AsymmetricCipherKeyPair localKeyPair;
    /**
     * The 32-byte media key, set by createOffer or acceptOffer and wiped when released or closed.
     */
    private byte[] mediaKey;
    private byte[] confirmKey;
    /**
     * Each payload is stored only once its step succeeds; a non-null value marks that step done
     * and drives the state checks in the later methods.
     */
    private Map<String, Object> offerPayload;
    private Map<String, Object> ackPayload;
    private Map<String, Object> confirmPayload;
    /**
     * Fingerprints of the offer and acknowledgement transcripts; later transcripts sign over these
     * instead of the full messages.
     */
    private String offerId;
    private String ackId;
    /**
     * confirmed is set only by acceptConfirm and gates releaseMediaKey; closed and released both
     * make checkOpen throw.
     */
    private boolean confirmed;
    private boolean closed;
    private boolean released;

    /**
     * A new HPKE object is built on each call; sender and receiver must use these same identifiers
     * or setup and open fail.
     */
    private static HPKE hpkeSuite() {
        // Auth mode, DHKEM(P-256, HKDF-SHA256), HKDF-SHA256, AES-256-GCM
        return new HPKE(
            (byte) 0x02,
            (short) 16,
            (short) 1,
            (short) 2
        );
    }

    public MediaKeyExchange(RtcKeyContext.CallBinding binding,
                            PrivateKey encryptionPrivateKey,
                            RtcEndpointIdentity.Signer signer,
                            RtcEndpointIdentity.Codec codec) {
        // Parses the private key first, then the identity is redeemed immediately by the other
        // constructor.
        this(binding, identityKeyPair(encryptionPrivateKey), signer, codec);
    }

    public MediaKeyExchange(RtcKeyContext.CallBinding binding,
                            PreparedIdentity encryptionIdentity,
                            RtcEndpointIdentity.Signer signer,
                            RtcEndpointIdentity.Codec codec) {
        // All four are required; a failure here leaves no exchange object to close.
        if (binding == null || encryptionIdentity == null || signer == null || codec == null) {
            throw new IllegalArgumentException("RTC key exchange dependencies invalid");
        }
        this.params = binding.context;
        this.caller = binding.isCaller;
        this.signer = signer;
        this.codec = codec;
        // Takes the key pair out of the identity only if its public point equals the 65-byte label
        // published for this endpoint's own role; a mismatch throws and also closes the identity,
        // so it cannot be retried.
        this.localKeyPair = PreparedIdentity.takeKeyPair(
            encryptionIdentity,
            decodePayload(params.getPeerLabel(caller), 65, 65)
        );
    }

    /** Parses an EC private key and derives its public point for HPKE. */
    public static PreparedIdentity identityKeyPair(PrivateKey encryptionPrivateKey) {
        if (encryptionPrivateKey == null) {
            throw new IllegalArgumentException("RTC encryption identity required");
        }
        // The encoding is parsed by PrivateKeyFactory and wiped in the finally block on every
        // path, including the rejection below.
        byte[] encoded = encryptionPrivateKey.getEncoded();
        if (encoded == null || encoded.length == 0) {
            throw new IllegalArgumentException("RTC encryption private identity encoding unavailable");
        }
        try {
            AsymmetricKeyParameter privateKey = PrivateKeyFactory.createKey(encoded);
            // Only EC keys fit this suite; this throw is not an IOException, so it passes through
            // the catch below unwrapped.
            if (!(privateKey instanceof ECPrivateKeyParameters)) {
                throw new IllegalArgumentException("RTC encryption private identity invalid");
            }
            ECPrivateKeyParameters critical = (ECPrivateKeyParameters) privateKey;
            // Recomputes the public point as the generator G multiplied by the private scalar d,
            // normalized so its affine coordinates can be encoded.
            ECPoint publicPoint = critical.getParameters()
                .getG()
                .multiply(critical.getD())
                .normalize();
            // Uncompressed encoding: one prefix byte plus 32-byte X and Y for P-256, 65 bytes in
            // all, the length the constructor compares against.
            byte[] publicBytes = publicPoint.getEncoded(false);
            AsymmetricCipherKeyPair cryptoPair = new AsymmetricCipherKeyPair(
                hpkeSuite().deserializePublicKey(publicBytes),
                critical
            );
            return new PreparedIdentity(publicBytes, cryptoPair);
        } catch (IOException ex) {
            throw new IllegalArgumentException("RTC encryption private identity invalid", ex);
        } finally {
            Arrays.fill(encoded, (byte) 0);
        }
    }

    private static IllegalStateException exchangeFailure(Exception ex) {
        return new IllegalStateException("RTC authenticated media-key exchange failed", ex);
    }

    /**
     * The callee's proof and the caller's recomputation both go through here, so both must feed
     * the identical buildAckProof string for the results to match.
     */
    private static byte[] hmacSha256(byte[] key, String message) {
        try {
            Mac mac = Mac.getInstance("HmacSHA256");
            mac.init(new SecretKeySpec(key, "HmacSHA256"));
            return mac.doFinal(message.getBytes(StandardCharsets.US_ASCII));
        } catch (GeneralSecurityException ex) {
            throw exchangeFailure(ex);
        }
    }

    public synchronized Map<String, Object> createOffer() {
        checkOpen();
        if (!caller) {
            throw new IllegalStateException("Only the caller creates a media-key offer");
        }
        // Repeat calls return the same signed offer rather than generating a second media key.
        if (offerPayload != null) return offerPayload;

        // A fresh 32-byte key; sealed with AES-256-GCM it becomes the 48-byte ciphertext (32 plus
        // a 16-byte tag) that acceptOffer demands.
        byte[] candidateMediaKey = new byte[32];
        new SecureRandom().nextBytes(candidateMediaKey);
        byte[] candidateConfirmKey = null;
        try {
            // Auth-mode setup encrypts to the callee's published key (the label for the non-caller
            // side) and authenticates with this side's own key pair, so the callee can open it
            // only with the caller's public key.
            HPKEContextWithEncapsulation context = hpkeSuite().setupAuthS(
                hpkeSuite().deserializePublicKey(
                    decodePayload(params.getPeerLabel(false), 65, 65)
                ),
                hpkeInfo(),
                localKeyPair
            );
            byte[] ciphertext = context.seal(hpkeAad(), candidateMediaKey);
            // Exported from the same context, so the callee arrives at the same confirmation key
            // only if its receiver context matches.
            candidateConfirmKey = context.export(HPKE_CONFIRM_INFO, 32);
            String enc = codec.encode(context.getEncapsulation());
            String encodedCiphertext = codec.encode(ciphertext);
            Map<String, Object> payload = new LinkedHashMap<>();
            payload.put("enc", enc);
            payload.put("ciphertext", encodedCiphertext);
            // The signed transcript covers the encoded strings exactly as sent, so acceptOffer can
            // rebuild it from the payload fields alone.
            String transcript = buildOffer(enc, encodedCiphertext);
            payload.put("signature", signTranscript(transcript));
            // State is committed only after every step above succeeded; a failure leaves
            // offerPayload null, so a later call starts over.
            offerPayload = Collections.unmodifiableMap(payload);
            offerId = fingerprint(transcript);
            mediaKey = candidateMediaKey;
            confirmKey = candidateConfirmKey;
            return offerPayload;
        } catch (Exception ex) {
            // Any failure, including a decoding or signing exception, is wrapped as
            // IllegalStateException after the unused candidates are wiped.
            Arrays.fill(candidateMediaKey, (byte) 0);
            if (candidateConfirmKey != null) Arrays.fill(candidateConfirmKey, (byte) 0);
            throw exchangeFailure(ex);
        }
    }

    public synchronized Map<String, Object> acceptOffer(Map<String, ?> payload) {
        checkOpen();
        if (caller) {
            throw new IllegalStateException("Only the callee acknowledges a media-key offer");
        }
        // The field set must match exactly; a missing or extra key is rejected before anything
        // else.
        requireFields(payload, "enc", "ciphertext", "signature");
        String enc = getPayloadText(payload, "enc");
        String ciphertext = getPayloadText(payload, "ciphertext");
        String transcript = buildOffer(enc, ciphertext);
        // Checked against the caller's session key before any decoding or decryption; failures
        // here surface as IllegalArgumentException, not wrapped.
        verifySignature(transcript, getPayloadText(payload, "signature"), true);

        // 65-byte encapsulated key and 48-byte ciphertext (32-byte key plus 16-byte GCM tag); any
        // other size is rejected.
        byte[] encapsulation = decodePayload(enc, 65, 65);
        byte[] rawCiphertext = decodePayload(ciphertext, 48, 48);
        RtcEndpointIdentity.checkEncryptionKey(encapsulation);
        String candidateOfferId = fingerprint(transcript);
        // An offer was already accepted: an identical one gets the cached acknowledgement, and a
        // different one is refused rather than replacing the key.
        if (offerPayload != null) {
            if (!candidateOfferId.equals(offerId)) {
                throw new IllegalStateException("RTC media-key offer changed");
            }
            return ackPayload;
        }

        byte[] candidateMediaKey = null;
        byte[] candidateConfirmKey = null;
        try {
            // Receiver setup authenticates the sender with the caller's published key, so an offer
            // sealed with any other key pair fails to open.
            HPKEContext context = hpkeSuite().setupAuthR(
                encapsulation,
                localKeyPair,
                hpkeInfo(),
                hpkeSuite().deserializePublicKey(
                    decodePayload(params.getPeerLabel(true), 65, 65)
                )
            );
            candidateMediaKey = context.open(hpkeAad(), rawCiphertext);
            // Holds the 32-byte media-key contract independently of the ciphertext size check.
            if (candidateMediaKey.length != 32) {
                throw new IllegalStateException("RTC media-key length invalid");
            }
            candidateConfirmKey = context.export(HPKE_CONFIRM_INFO, 32);
            // The proof is an HMAC over the offer fingerprint keyed by the exported confirmation
            // key, which the caller can recompute only if this side opened a matching HPKE
            // context.
            String confirmation = codec.encode(hmacSha256(
                candidateConfirmKey,
                buildAckProof(candidateOfferId)
            ));
            Map<String, Object> replyPayload = new LinkedHashMap<>();
            replyPayload.put("proof", confirmation);
            String transcriptReply = buildAck(candidateOfferId, confirmation);
            replyPayload.put("signature", signTranscript(transcriptReply));
            // The accepted offer is copied, so later changes to the sender's map cannot alter the
            // stored state.
            offerPayload = copyUnmodifiable(payload);
            offerId = candidateOfferId;
            ackPayload = Collections.unmodifiableMap(replyPayload);
            ackId = fingerprint(transcriptReply);
            mediaKey = candidateMediaKey;
            confirmKey = candidateConfirmKey;
            return ackPayload;
        } catch (Exception ex) {
            if (candidateMediaKey != null) Arrays.fill(candidateMediaKey, (byte) 0);
            if (candidateConfirmKey != null) Arrays.fill(candidateConfirmKey, (byte) 0);
            throw exchangeFailure(ex);
        }
    }

    public synchronized Map<String, Object> acceptAck(Map<String, ?> payload) {
        checkOpen();
        // Only a caller that has already created its offer can take an acknowledgement.
        if (!caller || offerPayload == null) {
            throw new IllegalStateException("RTC caller offer unavailable");
        }
        requireFields(payload, "proof", "signature");
        String proof = getPayloadText(payload, "proof");
        // Rebuilt from this side's own offerId, so an acknowledgement of any other offer fails the
        // signature check against the callee's session key.
        String transcriptReply = buildAck(offerId, proof);
        verifySignature(transcriptReply, getPayloadText(payload, "signature"), false);
        // The expected proof comes from the local confirmation key; the comparison is
        // constant-time and the expected bytes are wiped whether it matches or not.
        byte[] expected = hmacSha256(confirmKey, buildAckProof(offerId));
        try {
            byte[] observed = decodePayload(proof, 32, 32);
            if (!MessageDigest.isEqual(expected, observed)) {
                throw new IllegalArgumentException("RTC recipient decryption confirmation invalid");
            }
        } finally {
            Arrays.fill(expected, (byte) 0);
        }

        String candidateAckId = fingerprint(transcriptReply);
        // A repeated acknowledgement with the same fingerprint returns the existing confirmation,
        // and a different one is refused.
        if (ackPayload != null) {
            if (!candidateAckId.equals(ackId)) {
                throw new IllegalStateException("RTC key acknowledgement changed");
            }
            return confirmPayload;
        }

        // The local confirmPayload shadows the field, which is assigned through this below; the
        // signature covers both fingerprints, tying it to this exact offer and acknowledgement
        // pair.
        Map<String, Object> confirmPayload = new LinkedHashMap<>();
        String confirmationTranscript = buildConfirm(offerId, candidateAckId);
        confirmPayload.put("signature", signTranscript(confirmationTranscript));
        ackPayload = copyUnmodifiable(payload);
        ackId = candidateAckId;
        this.confirmPayload = Collections.unmodifiableMap(confirmPayload);
        return this.confirmPayload;
    }

    public synchronized void acceptConfirm(Map<String, ?> payload) {
        checkOpen();
        // The callee needs its offer and acknowledgement recorded; the caller additionally needs
        // to have produced its confirmation in acceptAck.
        if (offerPayload == null || ackPayload == null
                || (caller && confirmPayload == null)) {
            throw new IllegalStateException("RTC mutual key confirmation incomplete");
        }
        requireFields(payload, "signature");
        // Verified against the caller's session key in both roles, over the fingerprints recorded
        // earlier.
        verifySignature(buildConfirm(offerId, ackId), getPayloadText(payload, "signature"), true);
        this.confirmPayload = copyUnmodifiable(payload);
        confirmed = true;
    }

    /** Releases the confirmed secret, then clears retained secret copies/private identity. */
    public synchronized byte[] releaseMediaKey() {
        checkOpen();
        if (!confirmed || released) {
            throw new IllegalStateException("RTC confirmed media key unavailable");
        }
        // The caller receives its own copy and owns wiping it; the stored key and confirmation key
        // are zeroed, and released makes every later call that runs checkOpen throw.
        byte[] out = mediaKey.clone();
        Arrays.fill(mediaKey, (byte) 0);
        Arrays.fill(confirmKey, (byte) 0);
        mediaKey = null;
        confirmKey = null;
        localKeyPair = null;
        released = true;
        return out;
    }

    @Override
    public synchronized void close() {
        // Can run at any stage and more than once; it wipes whatever secrets exist and, unlike
        // release, leaves no key to hand out.
        if (mediaKey != null) Arrays.fill(mediaKey, (byte) 0);
        if (confirmKey != null) Arrays.fill(confirmKey, (byte) 0);
        mediaKey = null;
        confirmKey = null;
        localKeyPair = null;
        closed = true;
    }

    public synchronized String getOfferId() {
        checkOpen();
        return offerId;
    }

    public synchronized String getAckId() {
        checkOpen();
        return ackId;
    }

    /**
     * Not guarded by checkOpen, so it still works after close or release.
     */
    public RtcKeyContext getParams() { return params; }

    private void checkOpen() {
        if (closed || released) {
            throw new IllegalStateException("RTC key exchange closed");
        }
    }

    private static String fingerprint(String transcript) {
        return RtcEndpointIdentity.sha256Hex(transcript);
    }

    private static Map<String, Object> copyUnmodifiable(Map<String, ?> payload) {
        return Collections.unmodifiableMap(new LinkedHashMap<>(payload));
    }

    /**
     * Compares key sets exactly, so a null map or any extra or missing key is rejected; duplicate
     * names in fields collapse into one.
     */
    private static void requireFields(Map<String, ?> payload, String... fields) {
        if (payload == null || !payload.keySet().equals(new HashSet<>(Arrays.asList(fields)))) {
            throw new IllegalArgumentException("RTC key payload fields invalid");
        }
    }

    /**
     * A missing key, a null value or any non-string value such as a number is rejected.
     */
    private static String getPayloadText(Map<String, ?> payload, String field) {
        Object value = payload.get(field);
        if (value instanceof String) return (String) value;
        throw new IllegalArgumentException("RTC key payload text invalid");
    }

    /**
     * The info string binds the HPKE key schedule to contextKey, and the AAD below binds the
     * sealed key to contextHash; both sides must build identical strings or open fails.
     */
    private byte[] hpkeInfo() {
        return ("ZZLOVE_RTC_HPKE_INFO_V1\n" + params.contextKey).getBytes(StandardCharsets.US_ASCII);
    }

    private byte[] hpkeAad() {
        return ("ZZLOVE_RTC_HPKE_AAD_V1\n" + params.contextHash).getBytes(StandardCharsets.US_ASCII);
    }

    /**
     * Rejects before decoding any null, empty, padded or non-URL-safe text, or text longer than
     * (n*4+2)/3 characters for n = maximumBytes, e.g. 87 for 65 bytes and 43 for 32.
     */
    private byte[] decodePayload(String encoded, int minimumBytes, int maximumBytes) {
        if (encoded == null || encoded.length() > (maximumBytes * 4 + 2) / 3
                || !encoded.matches("[A-Za-z0-9_-]+")) {
            throw new IllegalArgumentException("RTC key payload encoding invalid");
        }
        byte[] bytes = codec.decode(encoded);
        // Re-encoding must reproduce the input, so only one textual form of each byte string is
        // accepted.
        if (bytes.length < minimumBytes || bytes.length > maximumBytes
                || !codec.encode(bytes).equals(encoded)) {
            throw new IllegalArgumentException("RTC key payload encoding invalid");
        }
        return bytes;
    }

    /**
     * Values must be Integer or String, as any other type fails the cast; the whole transcript is
     * later signed and verified as US-ASCII bytes.
     */
    private String encodeTranscript(String prefix, Object... values) {
        JsonArray array = new JsonArray();
        for (Object value : values) {
            if (value instanceof Integer) array.add((Integer) value);
            else array.add((String) value);
        }
        return prefix + codec.encode(array.toString().getBytes(StandardCharsets.UTF_8));
    }

    private String buildOffer(String enc, String ciphertext) {
        // The leading version 1 and the field order are part of the signed bytes, so the peer must
        // build the same array.
        return encodeTranscript(OFFER_PREFIX, Integer.valueOf(1), params.contextHash,
            SUITE_ID, enc, ciphertext);
    }

    private String buildAck(String offerFingerprint, String proof) {
        return encodeTranscript(ACK_PREFIX, Integer.valueOf(1), params.contextHash,
            offerFingerprint, proof);
    }

    private String buildAckProof(String offerFingerprint) {
        // Plain newline-separated text rather than a JSON transcript; it is only ever HMACed,
        // never signed.
        return "ZZLOVE_RTC_ACK_PROOF_V1\n" + params.contextHash + "\n" + offerFingerprint;
    }

    private String buildConfirm(String offerFingerprint, String ackFingerprint) {
        return encodeTranscript(CONFIRM_PREFIX, Integer.valueOf(1), params.contextHash,
            offerFingerprint, ackFingerprint);
    }

    private String signTranscript(String transcript) {
        try {
            byte[] signature = signer.sign(transcript.getBytes(StandardCharsets.US_ASCII));
            String encoded = codec.encode(signature);
            // Checks the fresh signature against the session key published for this endpoint's own
            // role, so a signer that does not match it fails here rather than at the peer; that
            // IllegalArgumentException is not caught below.
            verifySignature(transcript, encoded, caller);
            Arrays.fill(signature, (byte) 0);
            return encoded;
        } catch (GeneralSecurityException ex) {
            throw exchangeFailure(ex);
        }
    }

    private void verifySignature(String transcript, String encoded, boolean peerCaller) {
        try {
            Signature verifier = Signature.getInstance("SHA256withECDSA");
            // peerCaller selects which side's session key is used; its text must decode to 80 to
            // 128 bytes before it is parsed.
            verifier.initVerify(RtcEndpointIdentity.parseSigningKey(
                decodePayload(params.getPeerSessionHex(peerCaller), 80, 128)
            ));
            verifier.update(transcript.getBytes(StandardCharsets.US_ASCII));
            // The 72-byte cap is the largest DER-encoded ECDSA signature over P-256.
            byte[] signature = decodePayload(encoded, 8, 72);
            if (!verifier.verify(signature)) {
                throw new IllegalArgumentException("RTC signed key transcript invalid");
            }
        } catch (GeneralSecurityException ex) {
            // Provider errors are reported the same way as a bad signature.
            throw new IllegalArgumentException("RTC signed key transcript invalid", ex);
        }
    }

    /** Holds a parsed private identity until one exchange takes its key pair. */
    public static final class PreparedIdentity implements AutoCloseable {
        /**
         * The uncompressed public point from identityKeyPair, compared against the endpoint's
         * published label when redeemed.
         */
        private final byte[] publicKeyBytes;
        /**
         * Nulled once handed out or closed, so each PreparedIdentity backs at most one exchange.
         */
        private AsymmetricCipherKeyPair keyPair;

        private PreparedIdentity(byte[] publicKeyBytes, AsymmetricCipherKeyPair keyPair) {
            this.publicKeyBytes = publicKeyBytes;
            this.keyPair = keyPair;
        }

        private static AsymmetricCipherKeyPair takeKeyPair(
            PreparedIdentity identity,
            byte[] signedPublicKey
        ) {
            return identity.redeemKeyPair(signedPublicKey);
        }

        private synchronized AsymmetricCipherKeyPair redeemKeyPair(byte[] signedPublicKey) {
            if (keyPair == null) {
                throw new IllegalStateException("RTC prepared identity already released");
            }
            // Constant-time comparison; on mismatch the identity is closed before throwing, so its
            // key pair cannot be redeemed afterwards.
            if (!MessageDigest.isEqual(publicKeyBytes, signedPublicKey)) {
                close();
                throw new IllegalArgumentException("RTC encryption private identity mismatch");
            }
            AsymmetricCipherKeyPair value = keyPair;
            keyPair = null;
            return value;
        }

        @Override
        public synchronized void close() {
            // Drops the key pair so any later redeem throws.
            keyPair = null;
        }
    }
}
