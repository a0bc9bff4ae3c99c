/*
 * Represents a shareable contact card that pairs a numeric user id with a 64-character lowercase
 * hex key hash. toShareString writes the prefix plus the codec encoding of the JSON array [1,
 * "userId", keyHash], and Companion.parse accepts only text that re-encodes to exactly that
 * string. toGroupedString lays the hash out for display.
 */
package com.torletor.lib_rtc;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public final class RtcIdentityCard {

    public static final String CONTACT_PREFIX = "ZZLOVE_RTC_CONTACT_V1.";

    private final long userId;
    private final String keyHash;

    public RtcIdentityCard(long userId, String keyHash) {
        this.userId = userId;
        this.keyHash = keyHash;
        // Ids must lie from 1 to 2^53 − 1, the range a double holds exactly, and the hash must be
        // 64 lowercase hex characters; a null keyHash fails with NullPointerException at matches.
        if (userId < 1 || userId >= (1L << 53)
                || !keyHash.matches("[a-f0-9]{64}")) {
            throw new IllegalArgumentException("Failed requirement.");
        }
    }

    public String toShareString(RtcEndpointIdentity.Codec codec) {
        JsonArray array = new JsonArray();
        array.add(1);
        // The id is written as a JSON string, not a number, and parse requires it in that form.
        array.add(String.valueOf(userId));
        array.add(keyHash);
        byte[] bytes = array.toString().getBytes(StandardCharsets.UTF_8);
        return CONTACT_PREFIX + codec.encode(bytes);
    }

    /** Key hash in groups of eight characters, two groups per line. */
    public String toGroupedString() {
        // A valid 64-character hash gives eight groups and so four lines, each two groups joined
        // by a space.
        List<String> hex = chunked(keyHash, 8);
        List<String> lines = new ArrayList<>();
        for (int index = 0; index < hex.size(); index += 2) {
            lines.add(String.join(" ", hex.subList(index, Math.min(index + 2, hex.size()))));
        }
        return String.join("\n", lines);
    }

    private static List<String> chunked(String text, int size) {
        // Capacity is the ceiling of length over size; the last chunk is shorter when the length
        // is not a multiple of size.
        ArrayList<String> out = new ArrayList<>((text.length() + size - 1) / size);
        for (int index = 0; index < text.length(); index += size) {
            out.add(text.substring(index, Math.min(index + size, text.length())));
        }
        return out;
    }

    public long getUserId() { return userId; }
    public String getKeyHash() { return keyHash; }

    @Override public String toString() { return "RtcIdentityCard[redacted]"; }

    /**
     * Stateless parser, used through the COMPANION instance.
     */
    public static final class Companion {
        public Companion() { }

        public RtcIdentityCard parse(String text, RtcEndpointIdentity.Codec codec) {
            // Size limits run before decoding: at most 256 characters of text and 128 decoded
            // bytes.
            if (!text.startsWith(CONTACT_PREFIX) || text.length() > 256) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            byte[] bytes = codec.decode(text.substring(CONTACT_PREFIX.length()));
            if (bytes.length > 128) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Malformed JSON throws Gson's JsonSyntaxException here instead of the requirement
            // error.
            JsonElement parsed = JsonParser.parseString(new String(bytes, StandardCharsets.UTF_8));
            if (!parsed.isJsonArray() || parsed.getAsJsonArray().size() != 3) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // Element 0, the version, is not read; the canonical check below rejects anything but
            // the number 1.
            JsonElement user = parsed.getAsJsonArray().get(1);
            JsonElement key = parsed.getAsJsonArray().get(2);
            // Up to 16 digits with no leading zero, so parseLong cannot overflow; the constructor
            // then applies the 2^53 limit.
            if (!user.isJsonPrimitive() || !user.getAsJsonPrimitive().isString()
                    || !user.getAsString().matches("[1-9][0-9]{0,15}")
                    || !key.isJsonPrimitive() || !key.getAsJsonPrimitive().isString()) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            // The constructor's range and hex rules run first; the canonical comparison then also
            // rejects extra whitespace, other escaping or any non-canonical codec form.
            RtcIdentityCard result = new RtcIdentityCard(
                Long.parseLong(user.getAsString()), key.getAsString());
            // Only the canonical encoding of the card is accepted.
            if (!result.toShareString(codec).equals(text)) {
                throw new IllegalArgumentException("Failed requirement.");
            }
            return result;
        }
    }

    public static final Companion COMPANION = new Companion();
}
