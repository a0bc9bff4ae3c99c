/*
 * Turns response bytes into a map in three stages: parseEnvelope checks the byte count and decodes
 * strict UTF-8, readValue recursively builds maps, lists, strings, Longs, Booleans and nulls from
 * a strict Gson reader, and parseResponse checks the code and unwraps the data object. Limit
 * breaches are reported through Preconditions5.fail.
 */
package unnamed;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;

import java.io.IOException;
import java.io.StringReader;
import java.nio.ByteBuffer;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CodingErrorAction;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;
import kotlin.text.Regex;

/**
 * Parses an RTC response body of the form {@code {"code":200,"data":{...}}}.
 * The code must be a positive 32-bit integer; any code other than 200 throws
 * {@link RtcException}. The data must be a JSON object and is returned as a map.
 * Input size, nesting depth, entry counts and string lengths are limited.
 */
public final class RtcResponseParser {

    public static final RtcResponseParser INSTANCE = new RtcResponseParser();

    /**
     * Accepted sizes run from 1 to 65,536 bytes inclusive, so an empty array is rejected.
     */
    private static final int RESPONSE_MAX_SIZE = 64 * 1024;
    private static final int STRING_VALUE_MAX_SIZE = 8 * 1024;
    /**
     * The top value is read at depth 0, so values at depths 0 to 8 pass and a value at depth 9
     * fails.
     */
    private static final int NESTING_DEPTH_MAX = 8;
    private static final int LITERAL_MAX_SIZE = 128;
    /**
     * Checked before each entry is added, so an object or array holds at most 64 entries.
     */
    private static final int COMPLEX_ENTRY_MAX_COUNT = 64;
    /**
     * Equals 2^53 − 1, i.e. 9,007,199,254,740,991; the pattern allows 16 digits, so
     * 9,999,999,999,999,999 passes the pattern but fails this bound.
     */
    private static final long INTEGER_VALUE_INCREASE_MAX = 0x1F_FFFF_FFFF_FFFFL;

    /**
     * Matched against the whole number text: no sign, fraction, exponent or leading zero, so "-1",
     * "1.0", "1e3" and "007" fail while "0" and "42" pass.
     */
    private static final Regex INTEGER_PATTERN = new Regex("0|[1-9][0-9]{0,15}");

    public final Map<String, Object> parseResponse(byte[] bytes) throws RtcException {
        Map<String, Object> envelope = parseEnvelope(bytes);
        Object code = envelope.get("code");
        // Numbers come back from readValue as Long, so a missing code or any other type is
        // invalid; the exclusive bound 2,147,483,648 keeps the later intValue cast exact.
        boolean valid = (code instanceof Long);
        if (valid) {
            long longCode = ((Long) code).longValue();
            valid = (1 <= longCode && longCode < 2147483648L);
        }
        if (!valid) {
            Preconditions5.fail("RTC response code invalid");
            return null;
        }
        // Example: code 404 passes the range check and raises RtcException(404).
        if (!Intrinsics.areEqual(code, 200L)) {
            throw new RtcException(((Long) code).intValue());
        }
        Object data = envelope.get("data");
        Object dataMap = (data instanceof Map ? (Map<?, ?>) data : null);
        if (dataMap == null) {
            Preconditions5.fail("RTC response data invalid");
            return null;
        }
        // The unchecked cast holds because readValue builds every object as a LinkedHashMap with
        // String keys.
        return (Map<String, Object>) dataMap;
    }

    public final Map<String, Object> parseEnvelope(byte[] bytes) {
        try {
            boolean valid = (bytes.length >= 1 && bytes.length < RESPONSE_MAX_SIZE + 1);
            if (!valid) {
                Preconditions5.fail("RTC response size invalid");
                return null;
            }
            // strict decoding: malformed or unmappable input is an error
            CharsetDecoder decoder = Charsets.UTF_8.newDecoder();
            CodingErrorAction action = CodingErrorAction.REPORT;
            String string = decoder.onMalformedInput(action).onUnmappableCharacter(action)
                    .decode(ByteBuffer.wrap(bytes)).toString();
            JsonReader r = new JsonReader(new StringReader(string));
            Object element;
            try {
                r.setLenient(false);
                element = INSTANCE.readValue(r, 0);
                // Only one top-level value is allowed; input such as {"a":1}{} leaves a token
                // after the object and is rejected.
                if (r.peek() != JsonToken.END_DOCUMENT) {
                    throw new IllegalArgumentException("RTC response trailing data");
                }
            } catch (Throwable e) {
                // Closes the reader while the failure propagates, attaching any close failure to e
                // as suppressed.
                kotlin.io.CloseableKt.closeFinally(r, e);
                throw e;
            }
            kotlin.io.CloseableKt.closeFinally(r, (Throwable) null);
            // Arrays and scalars at the top level are rejected; only an object is a valid
            // envelope.
            if (!(element instanceof Map)) {
                Preconditions5.fail("RTC envelope invalid");
                return null;
            }
            return (Map<String, Object>) element;
        } catch (Throwable e) {
            // Rethrows the original throwable, including checked IOException or
            // CharacterCodingException, without wrapping it.
            throw rethrowUnchecked(e);
        }
    }

    public final Object readValue(JsonReader reader, int depth) throws IOException {
        // Checked before peeking, so the limit applies to scalars nested too deep as well.
        var valid = (depth <= NESTING_DEPTH_MAX);
        if (!valid) {
            Preconditions5.fail("RTC response nesting invalid");
            return null;
        }
        JsonToken token = reader.peek();

        switch (token) {
            case BEGIN_OBJECT:
                Map<String, Object> jsonObject = new LinkedHashMap<>();
                reader.beginObject();
                while (reader.hasNext()) {
                    String key = reader.nextName();
                    // containsKey also catches a repeated key whose first value was null.
                    var entryValid = key.length() <= LITERAL_MAX_SIZE && !jsonObject.containsKey(key) &&
                            jsonObject.size() < COMPLEX_ENTRY_MAX_COUNT;
                    if (!entryValid) {
                        Preconditions5.fail("RTC response object invalid");
                        return null;
                    }
                    jsonObject.put(key, readValue(reader, depth + 1));
                }
                reader.endObject();
                return jsonObject;
            case BEGIN_ARRAY:
                List<Object> jsonArray = new ArrayList<>();
                reader.beginArray();
                while (reader.hasNext()) {
                    var entryValid = (jsonArray.size() < COMPLEX_ENTRY_MAX_COUNT);
                    if (!entryValid) { Preconditions5.fail("RTC response array invalid"); return null; }
                    jsonArray.add(readValue(reader, depth + 1));
                }
                reader.endArray();
                return jsonArray;
            case STRING:
                String string = reader.nextString();
                var stringValid = (string.length() <= STRING_VALUE_MAX_SIZE);
                if (!stringValid) { Preconditions5.fail("RTC response string invalid"); return null; }
                return string;
            case NUMBER:
                // Gson returns the literal text of a NUMBER token, so the pattern sees exactly
                // what the input held.
                var rawString = reader.nextString();
                valid = INTEGER_PATTERN.matches(rawString);
                if (!valid) { Preconditions5.fail("RTC response integer invalid"); return null; }
                // At most 16 digits reach here, so parseLong cannot overflow.
                var longValue = Long.parseLong(rawString);
                valid = longValue <= INTEGER_VALUE_INCREASE_MAX;
                if (!valid) { Preconditions5.fail("Failed requirement."); return null; }
                return longValue;
            case BOOLEAN:
                return reader.nextBoolean();
            case NULL:
                reader.nextNull();
                return null;
            default:
                Preconditions5.fail("RTC JSON token invalid");
        }
        return null;
    }

    // rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast is erased, so the throwable is thrown unchanged; the RuntimeException return
        // type only lets callers write throw rethrowUnchecked(e), and the method never returns
        // normally.
        throw (T) thrown;
    }

}
