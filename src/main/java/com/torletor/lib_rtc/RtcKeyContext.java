/*
 * Parses and checks a prefixed, encoded key context string, rejecting input through Errors.fail at
 * the first check that does not hold. The text after the prefix is decoded by the given codec into
 * UTF-8 JSON, which must be a 19-element array equal to a canonical array of 1 followed by 18
 * strings. Re-encoding that array must reproduce the exact input, so each context has only one
 * accepted spelling. The fields bind a local id, a self id, a slug and two participants, a starter
 * side and the other side, whose keys, labels and SHA-256 identity fingerprints are cross-checked.
 * Accessors map a starter flag to either participant's slots, and validateCallIdentity matches a
 * call's values against them.
 */
package com.torletor.lib_rtc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;

import unnamed.Errors;

public final class RtcKeyContext {
    public static final String CONTEXT_PREFIX = "SAMPLE_RTC_CONTEXT_V1.";
    /**
     * Checked on the raw string before any decoding work.
     */
    private static final int MAX_ENCODED_CHARS = 3072;
    /**
     * Checked on the decoded bytes before JSON parsing.
     */
    private static final int MAX_JSON_BYTES = 2048;
    /**
     * 2^53 - 1, the largest integer a JavaScript number holds exactly.
     */
    private static final long MAX_SAFE_JS_INTEGER = 9007199254740991L;
    /**
     * Slot 0 stays null. Slots 1 to 6 are local id, generation, self id, revision, slug and epoch.
     * Slots 7 to 12 are the starter's number, id hex, timestamp, session hex, label and secret,
     * and slots 13 to 18 are the same for the other side.
     */
    public final String[] fields;
    public final String contextKey;
    public final String contextHash;
    public final long epoch;
    public final long generation;
    public final String localId;
    public final String selfRtcId;
    public final long revision;
    public final String slug;

    public RtcKeyContext(String encoded, RtcEndpointIdentity.Codec codec) {
        String prefix = CONTEXT_PREFIX;
        if (encoded != null) {
            if (encoded.startsWith(prefix) && encoded.length() <= MAX_ENCODED_CHARS) {
                byte[] jsonBytes = codec.decode(encoded.substring(prefix.length()));
                if (jsonBytes.length <= MAX_JSON_BYTES) {
                    JsonElement root = JsonParser.parseString(new String(jsonBytes, StandardCharsets.UTF_8));
                    if (root.isJsonArray()) {
                        if (root.getAsJsonArray().size() == 19) {
                            JsonArray asJsonArray = root.getAsJsonArray();
                            JsonArray canonical = new JsonArray();
                            canonical.add(1);
                            this.fields = new String[19];
                            int i = 1;
                            while (i < 19) {
                                JsonElement jsonElement = asJsonArray.get(i);
                                if (jsonElement.isJsonPrimitive() && jsonElement.getAsJsonPrimitive().isString()) {
                                    this.fields[i] = jsonElement.getAsString();
                                    canonical.add(this.fields[i]);
                                    i++;
                                } else {
                                    Errors.fail("RTC key context field invalid");
                                    throw null;
                                }
                            }
                            // Element 0 must equal the number 1. The JSON must also be compact,
                            // because canonical.toString writes no spaces; for example, "[1, ..."
                            // with a space re-encodes differently and is rejected.
                            if (!root.equals(canonical) || !encoded.equals(prefix + codec.encode(canonical.toString().getBytes(StandardCharsets.UTF_8)))) {
                                Errors.fail("RTC key context noncanonical");
                                throw null;
                            } else if (isHex(this.fields[1], 32) && ("self-rtc-" + this.fields[1]).equals(this.fields[3]) && this.fields[5].matches("[a-z0-9][a-z0-9_-]{0,63}") && isHex(this.fields[8], 32) && isHex(this.fields[14], 32) && isHex(this.fields[12], 64) && isHex(this.fields[18], 64)) {
                                this.generation = parseLong(this.fields[2], 1);
                                this.revision = parseLong(this.fields[4], 0);
                                this.epoch = parseLong(this.fields[6], 1);
                                // The results are discarded; these calls only check that both
                                // timestamps are valid numbers of at least 1.
                                parseLong(this.fields[9], 1);
                                parseLong(this.fields[15], 1);
                                // Equal participant numbers are rejected, which also lets
                                // validateCallIdentity tell the sides apart by number.
                                if (parseLong(this.fields[7], 1) != parseLong(this.fields[13], 1)) {
                                    for (boolean starterFlag : new boolean[]{true, false}) {
                                        String publicSessionHex = getPeerSessionHex(starterFlag);
                                        String peerLabel = getPeerLabel(starterFlag);
                                        byte[] sessionBytes = codec.decode(publicSessionHex);
                                        byte[] labelBytes = codec.decode(peerLabel);
                                        // Decoding and re-encoding must return the same string,
                                        // which rejects alternate encodings of the same bytes.
                                        if (!codec.encode(sessionBytes).equals(publicSessionHex) || !codec.encode(labelBytes).equals(peerLabel)) {
                                            Errors.fail("RTC key encoding invalid");
                                            throw null;
                                        }
                                        RtcEndpointIdentity.parseSigningKey(sessionBytes);
                                        RtcEndpointIdentity.checkEncryptionKey(labelBytes);
                                        // The fingerprint is the SHA-256 hex of the domain tag,
                                        // the peer number, the session hex and the label joined by
                                        // newlines.
                                        if (!RtcEndpointIdentity.sha256Hex("SAMPLE_RTC_IDENTITY_V1\n" + getPeerNumber(starterFlag) + "\n" + publicSessionHex + "\n" + peerLabel).equals(getPeerSecret(starterFlag))) {
                                            Errors.fail("RTC key identity fingerprint invalid");
                                            throw null;
                                        }
                                    }
                                    this.contextKey = encoded;
                                    // Hash of the whole encoded string, not of the decoded fields.
                                    this.contextHash = RtcEndpointIdentity.sha256Hex(encoded);
                                    this.localId = this.fields[1];
                                    String[] strArr = this.fields;
                                    this.selfRtcId = strArr[3];
                                    this.slug = strArr[5];
                                    return;
                                }
                                Errors.fail("RTC key participants invalid");
                                throw null;
                            } else {
                                Errors.fail("RTC key context binding invalid");
                                throw null;
                            }
                        }
                    }
                    Errors.fail("RTC key context structure invalid");
                    throw null;
                }
                Errors.fail("RTC key context oversized");
                throw null;
            }
            Errors.fail("RTC key context invalid");
            throw null;
        }
        Errors.fail("RTC key context invalid");
        throw null;
    }

    public static boolean isHex(String value, int length) {
        return value != null && value.matches("[a-f0-9]{" + length + "}");
    }

    /**
     * The pattern allows 0, or up to 16 digits with no leading zero, so Long.parseLong cannot
     * overflow. For example, "01" fails the pattern, and "9007199254740992" passes it but exceeds
     * the upper bound. 0 is returned after Errors.fail.
     */
    public static long parseLong(String value, long min) {
        if (value == null || !value.matches("0|[1-9][0-9]{0,15}")) {
            Errors.fail("RTC context number invalid");
            return 0;
        }
        long parsed = Long.parseLong(value);
        if (parsed < min || parsed > MAX_SAFE_JS_INTEGER) {
            Errors.fail("RTC context number outside bounds");
            return 0;
        }
        return parsed;
    }

    public String getPeerSecret(boolean starter) {
        return this.fields[starter ? 12 : 18];
    }

    /**
     * z is true when selfNumber equals the starter's number, which picks the local side. Every
     * value must then match that side, and the remote fingerprint must be 64 hex characters equal
     * to the other side's secret. On success the binding records z as isCaller.
     */
    public CallBinding validateCallIdentity(long selfNumber, long remoteNumber, String contextId, String selfIdHex, long selfTimestamp, String selfFingerprint, String remoteFingerprint) {
        boolean z = selfNumber == getPeerNumber(true);
        if (!this.localId.equals(contextId) || selfNumber != getPeerNumber(z) || remoteNumber != getPeerNumber(!z) || !getPeerIdHex(z).equals(selfIdHex) || getPeerTimestamp(z) != selfTimestamp || !getPeerSecret(z).equals(selfFingerprint) || !isHex(remoteFingerprint, 64) || !getPeerSecret(!z).equals(remoteFingerprint)) {
            Errors.fail("RTC call identity or independent peer trust unavailable");
            return null;
        }
        return new CallBinding(this, z);
    }

    public String getPeerSessionHex(boolean starter) {
        return this.fields[starter ? 10 : 16];
    }

    public String getPeerLabel(boolean starter) {
        return this.fields[starter ? 11 : 17];
    }

    public String getPeerIdHex(boolean starter) {
        return this.fields[starter ? 8 : 14];
    }

    public long getPeerNumber(boolean starter) {
        return parseLong(this.fields[starter ? 7 : 13], 1);
    }

    public long getPeerTimestamp(boolean starter) {
        return parseLong(this.fields[starter ? 9 : 15], 1);
    }

    /**
     * Pairs a validated context with whether the local side occupies the starter slots.
     */
    public static final class CallBinding {
        public final RtcKeyContext context;
        public final boolean isCaller;

        public CallBinding(RtcKeyContext context, boolean isCaller) {
            this.context = context;
            this.isCaller = isCaller;
        }
    }
}
