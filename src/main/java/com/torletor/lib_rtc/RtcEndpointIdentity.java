/*
 * Builds a checked endpoint identity from a positive identity number, an X.509 P-256 signing key
 * and a 65-byte uncompressed P-256 encryption point, and signs messages that tie this identity to
 * endpoints and sessions. The constructor validates both keys, encodes them through the codec and
 * hashes number and keys into a SHA-256 hex fingerprint whose first 32 characters are the endpoint
 * id. openProof checks a PENDING proof map and its decoded JSON context against this identity
 * before signing; sessionBinding builds and signs its own context. Every signature goes through
 * sign, which verifies the signer's output against verifyKey before returning it.
 */
package com.torletor.lib_rtc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.AlgorithmParameters;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.Signature;
import java.security.interfaces.ECPublicKey;
import java.security.spec.ECFieldFp;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.X509EncodedKeySpec;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import unnamed.Failures;
import unnamed.Preconditions5;

public final class RtcEndpointIdentity {
    public interface Signer {
        /**
         * The result must be a signature that verifies against the signing key given to the
         * constructor; sign checks this on every call.
         */
        byte[] sign(byte[] message) throws GeneralSecurityException;
    }

    public interface Codec {
        String encode(byte[] bytes);

        /**
         * openProof requires that encoding the decoded bytes gives back the exact input text, so
         * only canonical encodings pass.
         */
        byte[] decode(String encoded);
    }

    public static final String PROOF_PREFIX = "ZZLOVE_RTC_PROOF_V1.";
    /**
     * 2^53 - 1, the largest integer a double holds exactly; identity numbers, epochs and proof
     * numbers are all bounded by it.
     */
    public static final long MAX_SAFE_INTEGER =9007199254740991L;
    public final long identityNumber;
    public final String signingKey;
    public final String encryptionKey;
    public final String fingerprint;
    public final ECPublicKey verifyKey;
    public final Codec codec;
    public final Signer signer;

    /**
     * @param identityNumber positive identity number, at most 2^53 - 1.
     * @param signingPublicKey X.509 SubjectPublicKeyInfo for NIST P-256.
     * @param encryptionPublicKey uncompressed X9.63 P-256 public point.
     * @param signer returns a DER-encoded SHA256withECDSA signature that verifies with signingPublicKey.
     */
    public RtcEndpointIdentity(
            long identityNumber,
            byte[] signingPublicKey,
            byte[] encryptionPublicKey,
            Codec codec,
            Signer signer
    ) {
        // Zero, negative values or 2^53 are rejected here, before any key work.
        if (identityNumber <= 0 || 9007199254740991L < identityNumber || codec == null || signer == null) {
            Preconditions5.fail("RTC identity invalid");
            throw null;
        }
        this.identityNumber = identityNumber;
        this.codec = codec;
        this.signer = signer;

        // The signing key is parsed and curve-checked before anything is encoded, so a bad key
        // fails before the encoded fields are set.
        verifyKey = parseSigningKey(signingPublicKey);
        checkEncryptionKey(encryptionPublicKey);
        signingKey = codec.encode(signingPublicKey);
        encryptionKey = codec.encode(encryptionPublicKey);
        // Newline-separated fixed label, decimal number and both encoded keys; identity 7 hashes
        // the label, then "7", then the two encoded keys.
        fingerprint = sha256Hex("ZZLOVE_RTC_IDENTITY_V1\n" + identityNumber + '\n' + signingKey + '\n' + encryptionKey);
    }

    /** Verifies a PENDING proof bound to this identity and returns its signed projection. */
    public Map<String, Object> openProof(
            String endpointId,
            long epoch,
            Map<String, ?> proof
    ) {
        checkEndpoint(endpointId, epoch);
        // The fingerprint comparison binds the proof to this identity's exact keys; asSafeLong
        // fails on a missing or non-numeric protocol or epoch.
        if (proof == null || asSafeLong(proof.get("identityProtocol")) != 1 || !"PENDING".equals(proof.get("state")) || !endpointId.equals(proof.get("endpointId")) || asSafeLong(proof.get("epoch")) != epoch || !fingerprint.equals(proof.get("fingerprint")) ) {
            Preconditions5.fail("RTC proof binding invalid");
            return null;
        }
        String challengeId = asText(proof.get("challengeId"));
        long proofDeadlineMillis = asSafeLong(proof.get("proofDeadlineMillis"));
        // The deadline only has to be positive; no clock is consulted here.
        if (!challengeId.matches("[a-f0-9]{32}") || proofDeadlineMillis <= 0) {
            Preconditions5.fail("RTC proof metadata invalid");
            return null;
        }
        String proofMessage = asText(proof.get("proofMessage"));
        // Caps the message length before any decoding is attempted.
        if (!proofMessage.startsWith(PROOF_PREFIX) || proofMessage.length() > PROOF_PREFIX.length() + 1580) {
            Preconditions5.fail("RTC proof domain invalid");
            return null;
        }
        String encoded = proofMessage.substring(PROOF_PREFIX.length());
        byte[] context = this.codec.decode(encoded);
        // Limits the decoded context to 1024 bytes and rejects text that decodes but re-encodes
        // differently.
        if (context.length > 1024 || !codec.encode(context).equals(encoded)) {
            Preconditions5.fail("RTC proof encoding invalid");
            return null;
        }
        /* Large numbers are carried as decimal strings, and the decoded context
         * must equal the expected array exactly. */

        JsonElement decodedProof= JsonParser.parseString(new String(context, StandardCharsets.UTF_8));
        // Gson's parseString throws on malformed JSON; a valid object or primitive fails here
        // instead.
        if (!decodedProof.isJsonArray()){
            Preconditions5.fail("RTC proof structure invalid");
            return null;
        }

        // Gson compares JSON arrays element by element in order, so this order is the contract;
        // the numbers after the leading 1 go in as decimal strings.
        JsonArray expectedContext = new JsonArray();
        expectedContext.add(1);
        expectedContext.add(Long.toString(this.identityNumber));
        expectedContext.add(endpointId);
        expectedContext.add(Long.toString(epoch));
        expectedContext.add(fingerprint);
        expectedContext.add(challengeId);
        expectedContext.add(Long.toString(proofDeadlineMillis));

        expectedContext.add(this.signingKey);
        expectedContext.add(this.encryptionKey);
        // Besides structural equality, the compact Gson serialization must re-encode to the same
        // text, so spacing or escape variants of an equal array fail.
        if (!decodedProof.equals(expectedContext) || !codec.encode(expectedContext.toString().getBytes(StandardCharsets.UTF_8)).equals(encoded)){
            Preconditions5.fail("RTC proof context invalid");
            return null;
        }

        Map<String, Object> map = new LinkedHashMap<>();
        map.put("endpointId", endpointId);
        map.put("epoch", epoch);
        map.put("challengeId", challengeId);
        // The whole prefixed message is signed, not the decoded context.
        map.put("signature", sign(proofMessage));
        return Collections.unmodifiableMap(map);
    }

    public String getFingerprint(){
        return fingerprint;
    }
    /** Builds a signed binding of this endpoint to a source endpoint and a session digest. */
    public Map<String,Object> sessionBinding(
            String sourceEndpointInstance,
            String sessionDigest
    ) {
        // Epoch 1 only satisfies the epoch check; the source id's 32-hex-character format is what
        // is validated.
        checkEndpoint(sourceEndpointInstance, 1);
        // 64 lowercase hex characters, the length of a SHA-256 hex digest.
        if (sessionDigest==null || !sessionDigest.matches("[a-f0-9]{64}")) {
            Preconditions5.fail("RTC session binding invalid");
            return null;
        }
        JsonArray context = new JsonArray();
        context.add(1);
        context.add(Long.toString(identityNumber));
        context.add(endpointId());
        context.add(sourceEndpointInstance);
        context.add(sessionDigest);
        context.add(fingerprint);
        // A different prefix from proofs keeps a binding signature from matching any proof
        // message.
        String proofMessage = "ZZLOVE_RTC_BIND_V1." + codec.encode(context.toString().getBytes(StandardCharsets.UTF_8));
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("endpointId", endpointId());
        map.put("sourceEndpointId", sourceEndpointInstance);
        map.put("fingerprint", fingerprint);
        map.put("signature", sign(proofMessage));
        map.put("signingPublicKey", signingKey);
        map.put("encryptionPublicKey", encryptionKey);

        return Collections.unmodifiableMap(map);
    }

    public Map<String,Object> publicInfo(String endpointId ,long epoch){
        checkEndpoint(endpointId, epoch);
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("endpointId", endpointId);
        map.put("epoch", epoch);
        map.put("signingPublicKey", signingKey);
        map.put("encryptionPublicKey", encryptionKey);
        return Collections.unmodifiableMap(map);
    }
    /** Signs the message and verifies the signature before returning it encoded. */
    public final String sign(String message) {
        byte[] msg = null;
        byte[] sig = null;
        try {
            // US_ASCII encoding replaces any non-ASCII character with '?'; the messages built here
            // are a prefix plus codec text.
            msg = message.getBytes(StandardCharsets.US_ASCII);
            sig = signer.sign(msg);
            Signature signature = Signature.getInstance("SHA256withECDSA");
            signature.initVerify(verifyKey);
            signature.update(msg);
            // A DER P-256 ECDSA signature is at most 72 bytes; verifying against verifyKey catches
            // a signer holding a different key.
            if (sig == null || sig.length < 8 || sig.length > 72 || !signature.verify(sig)) {
               throw new IllegalStateException("RTC signing identity unavailable");
            }

            return codec.encode(sig);
        } catch (GeneralSecurityException  error) {
            throw new IllegalStateException("RTC signing identity unavailable", error);
        } finally {
            // Runs after encoding, so the raw signature bytes are cleared on success and on
            // failure.
            if (sig != null) {
                Arrays.fill(sig, (byte) 0);

            }
        }
    }

    public static void checkEncryptionKey(byte[] publicKey) {
        // Expects a leading 0x04 byte, then a 32-byte X and a 32-byte Y.
        if (publicKey == null || publicKey.length != 65 || publicKey[0] != 4) {
            Preconditions5.fail("RTC encryption key invalid");
            return  ;
        }
        // Coordinates are read as unsigned big-endian integers.
        checkPoint(new ECPoint(new BigInteger(1,Arrays.copyOfRange(publicKey, 1, 33)), new BigInteger(1, Arrays.copyOfRange(publicKey, 33, 65))));

    }
    public static ECParameterSpec p256Spec() {
        try {
            AlgorithmParameters parameters = AlgorithmParameters.getInstance("EC");
            parameters.init(new ECGenParameterSpec("secp256r1"));
            return parameters.getParameterSpec(ECParameterSpec.class);
        } catch (GeneralSecurityException error) {
            Failures.fail("RTC curve unavailable", error);
            return null;
        }
    }
    /** Checks that the point lies on y^2 = x^3 + ax + b over the P-256 field. */
    public static void checkPoint(ECPoint point) {
        ECParameterSpec spec = RtcEndpointIdentity.p256Spec();
        BigInteger p = ((ECFieldFp) spec.getCurve().getField()).getP();

        BigInteger x = point.getAffineX();
        BigInteger y = point.getAffineY();
        // Coordinates must lie in [0, p) and satisfy the curve equation modulo p; for x = 0, y^2
        // mod p must equal b mod p.
        if (x == null || y == null || x.signum() < 0 || y.signum() < 0 || x.compareTo(p) >= 0 || y.compareTo(p) >= 0 || !y.multiply(y).mod(p).equals(x.multiply(x).multiply(x).add(spec.getCurve().getA().multiply(x)).add(spec.getCurve().getB()).mod(p))) {

            Preconditions5.fail("RTC public point invalid");
}
    }

    public static byte[] encodePoint(ECPublicKey publicKey) {
        byte[] encoded = new byte[65];
        encoded[0] = 4;
        byte[] x =publicKey.getW().getAffineX().toByteArray();
        byte[] y =publicKey.getW().getAffineY().toByteArray();
        // toByteArray can add a leading sign byte (33 bytes) or be shorter than 32; the last
        // up-to-32 bytes are copied right-aligned, so a 31-byte X lands at offsets 2 to 32 and
        // offset 1 stays zero.
        System.arraycopy(x, Math.max(0, x.length - 32),encoded,33-Math.min(32,x.length) , Math.min(32, x.length));
        System.arraycopy(y, Math.max(0, y.length - 32), encoded, 65-Math.min(32,y.length),
                Math.min(32, y.length));
        // Runs the curve check on the assembled point.
        checkEncryptionKey(encoded);
        return encoded;
    }

    public static ECPublicKey parseSigningKey(byte[] publicKey) {
       // Bounds the DER input before parsing; a P-256 SubjectPublicKeyInfo with an uncompressed
       // point is 91 bytes.
       if (publicKey == null || publicKey.length < 80 || publicKey.length > 128 ) {
            Preconditions5.fail("RTC signing key invalid");
            return null;
        }
        try {
            KeyFactory factory = KeyFactory.getInstance("EC");
            ECPublicKey key = (ECPublicKey) factory.generatePublic(new X509EncodedKeySpec(publicKey));
            ECParameterSpec spec = p256Spec();
            ECParameterSpec actual = key.getParams();
            // Re-encoding must reproduce the input bytes exactly, and curve, generator, order and
            // cofactor must match the provider's secp256r1.
            if (!Arrays.equals(key.getEncoded(), publicKey) || !actual.getCurve().equals(spec.getCurve()) || !actual.getGenerator().equals(spec.getGenerator()) || !actual.getOrder().equals(spec.getOrder()) || actual.getCofactor() != spec.getCofactor()) {
                throw new IllegalArgumentException("RTC signing curve invalid");
            }
            checkPoint(key.getW());
            return key;
        } catch (GeneralSecurityException | ClassCastException error) {
            throw new IllegalArgumentException("RTC signing key invalid",  error);

        }

    }



    public static String asText(Object value) {
        if(value instanceof String)
            return (String)value;
       Preconditions5.fail("RTC proof text invalid");
        return null;
    }

    public static long asSafeLong(Object value) {
        if(value instanceof Number) {
            Number number = (Number) value;

            double doubleValue=number.doubleValue();
            long longValue=number.longValue();
            // Accepts only whole values from 0 to 2^53 - 1: Double 3.5 has longValue 3 and fails
            // the equality check; Double 1e20 has longValue clamped to Long.MAX_VALUE and fails it
            // too.
            if (Double.isFinite(doubleValue) && doubleValue==(double)longValue && longValue >= 0 && longValue <= 9007199254740991L){
                return longValue;
               }
        }

        Preconditions5.fail("RTC proof number invalid");
        return 0;
    }
    public static String sha256Hex(String value) {
        try {
            StringBuilder text = new StringBuilder();
            for (byte byteValue: MessageDigest.getInstance("SHA-256").digest(value.getBytes(StandardCharsets.UTF_8))) {
                // Masking with 255 keeps negative bytes from sign-extending, so each byte gives
                // two hex digits and the result has 64.
                text.append(String.format(Locale.ROOT, "%02x", byteValue & 255));
            }
            return text.toString();
        } catch (GeneralSecurityException error) {
            Failures.fail("RTC digest unavailable", error);
            return null;
        }

    }

    public String endpointId() {
        // The first 32 hex characters carry 128 bits of the fingerprint and match the format
        // checkEndpoint requires.
        return this.fingerprint.substring(0, 32);
    }

    public static void checkEndpoint(String value, long epoch) {
        // Requires 32 lowercase hex characters and an epoch from 1 to 2^53 - 1.
        if (value == null || !value.matches("[a-f0-9]{32}") || 0 >= epoch || epoch > 9007199254740991L) {
            Preconditions5.fail("RTC endpoint invalid");
        }
    }

}
