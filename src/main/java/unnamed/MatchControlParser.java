/*
 * Strictly validates JSON for match control events and turns it into value objects.
 * parseEventBatch checks the batch envelope against the caller's owner and device. It then checks
 * each event's ids, time window and content, parsing the content with parseCommand and recomputing
 * the event id as a SHA-256 of a canonical string. The three require helpers do the per-field
 * checks. Every violation throws the same IllegalArgumentException from invalidInput, so callers
 * never learn which rule failed.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

/**
 * Strict parser for the self IM match control protocol.
 *
 * <p>Every object has a fixed key set, unknown fields are rejected, string fields do not allow
 * control characters, numeric fields use canonical decimal text, and cross-field semantics are
 * validated.
 */
public final class MatchControlParser {
    /**
     * Equals 2^53 - 1, the largest integer a double holds exactly. It caps ids and timestamps even
     * though the 16-digit text pattern allows larger numbers.
     */
    public static final long maxSafeInteger = 9007199254740991L;

    /**
     * Parsed command content. Fields that the command does not carry are set to empty strings or 0
     * by parseCommand.
     */
    public static final class ActionPayload {
        public final long uid;
        public final int callType;
        public final int pcAnswerOnly;
        public final String avatar;
        public final String userName;
        public final String benefitType;
        public final String answerPriceText;
        public final String speedTraceId;
        public final int realVideoFirstWave;
        public final int realVideoFirstWaveSeconds;

        public ActionPayload(
                long uid,
                int callType,
                int pcAnswerOnly,
                String avatar,
                String userName,
                String benefitType,
                String answerPriceText,
                String speedTraceId,
                int realVideoFirstWave,
                int realVideoFirstWaveSeconds
        ) {
            this.uid = uid;
            this.callType = callType;
            this.pcAnswerOnly = pcAnswerOnly;
            this.avatar = avatar;
            this.userName = userName;
            this.benefitType = benefitType;
            this.answerPriceText = answerPriceText;
            this.speedTraceId = speedTraceId;
            this.realVideoFirstWave = realVideoFirstWave;
            this.realVideoFirstWaveSeconds = realVideoFirstWaveSeconds;
        }
    }

    public static final class EventRecord {
        public final String eventId;
        public final String kind;
        public final String sourceId;
        public final long sourceStartSeconds;
        public final long createdAtMillis;
        public final long expiresAtMillis;
        public final ActionPayload content;

        public EventRecord(
                String eventId,
                String kind,
                String sourceId,
                long sourceStartSeconds,
                long createdAtMillis,
                long expiresAtMillis,
                ActionPayload content
        ) {
            this.eventId = eventId;
            this.kind = kind;
            this.sourceId = sourceId;
            this.sourceStartSeconds = sourceStartSeconds;
            this.createdAtMillis = createdAtMillis;
            this.expiresAtMillis = expiresAtMillis;
            this.content = content;
        }
    }

    public static final class EventBatch {
        public final long ownerUid;
        public final String deviceId;
        public final long serverTimeMillis;
        public final List<EventRecord> events;

        public EventBatch(long ownerUid, String deviceId, long serverTimeMillis, List<EventRecord> events) {
            this.ownerUid = ownerUid;
            this.deviceId = deviceId;
            this.serverTimeMillis = serverTimeMillis;
            // A read-only view of the given list; parseEventBatch keeps no other reference to that
            // list.
            this.events = Collections.unmodifiableList(events);
        }
    }

    /**
     * Parses the content of an APPLY or ACCEPT command; throws {@link IllegalArgumentException} when
     * it is invalid.
     */
    public static ActionPayload parseCommand(String command, JsonObject object) {
        // Each command has an exact key set; missing or extra keys are rejected.
        if ("APPLY".equals(command)) {
            requireKeys(object, "uid", "callType", "pcAnswerOnly", "avatar", "userName", "benefitType",
                    "answerPriceText", "realVideoFirstWave", "realVideoFirstWaveSeconds");
        } else if ("ACCEPT".equals(command)) {
            requireKeys(object, "uid", "callType", "pcAnswerOnly", "speedTraceId");
        } else {
            throw invalidInput();
        }

        long uid = requireLongField(object, "uid", 1L, maxSafeInteger);
        // Only call types 2 and 3 are accepted; any other value throws.
        int callType = (int) requireLongField(object, "callType", 2L, 3L);
        int pcAnswerOnly = (int) requireLongField(object, "pcAnswerOnly", 0L, 1L);

        if ("ACCEPT".equals(command)) {
            String speedTraceId = requireStringField(object, "speedTraceId", 128);
            // An empty trace id is allowed; otherwise it may hold only ASCII letters, digits,
            // underscore and hyphen.
            if (!speedTraceId.isEmpty() && !speedTraceId.matches("[A-Za-z0-9_-]+")) {
                throw invalidInput();
            }
            // ACCEPT payloads carry empty APPLY-only strings and zero first-wave values.
            return new ActionPayload(uid, callType, pcAnswerOnly, "", "", "", "", speedTraceId, 0, 0);
        }

        String benefitType = requireStringField(object, "benefitType", 32);
        // Only these three values are accepted, the empty string included.
        if (!Arrays.asList("", "speed_coupon", "video_card").contains(benefitType)) {
            throw invalidInput();
        }
        int realVideoFirstWave = (int) requireLongField(object, "realVideoFirstWave", 0L, 1L);
        int realVideoFirstWaveSeconds = (int) requireLongField(
                object, "realVideoFirstWaveSeconds", 0L, 120L
        );
        // The flag and the seconds must agree: flag 0 needs 0 seconds, and flag 1 needs 1 to 120.
        // For example, (0, 30) and (1, 0) are both rejected.
        if (realVideoFirstWave == 0 && realVideoFirstWaveSeconds != 0) {
            throw invalidInput();
        }
        if (realVideoFirstWave == 1 && realVideoFirstWaveSeconds == 0) {
            throw invalidInput();
        }

        // The avatar, user name and price text are checked here with their own length limits.
        return new ActionPayload(
                uid,
                callType,
                pcAnswerOnly,
                requireStringField(object, "avatar", 2048),
                requireStringField(object, "userName", 256),
                benefitType,
                requireStringField(object, "answerPriceText", 128),
                "",
                realVideoFirstWave,
                realVideoFirstWaveSeconds
        );
    }

    /**
     * Parses and validates an event batch for the given owner and device.
     */
    public static EventBatch parseEventBatch(JsonObject object, long ownerUid, String deviceId) {
        requireKeys(object, "protocolVersion", "ownerUid", "deviceId", "serverTimeMillis", "events");
        // The range already limits the version to 1, so any other version throws.
        if (requireLongField(object, "protocolVersion", 1L, 1L) != 1L) {
            throw invalidInput();
        }
        // The batch must belong to the owner the caller expects.
        if (requireLongField(object, "ownerUid", 1L, maxSafeInteger) != ownerUid) {
            throw invalidInput();
        }
        // The device id must equal the caller's and be exactly 32 lowercase hex characters.
        if (!requireStringField(object, "deviceId", 32).equals(deviceId) || !deviceId.matches("[a-f0-9]{32}")) {
            throw invalidInput();
        }
        long serverTimeMillis = requireLongField(object, "serverTimeMillis", 1L, maxSafeInteger);

        JsonElement eventsRaw = object.get("events");
        // At most 32 events are allowed; an empty array is valid and yields an empty batch.
        if (!eventsRaw.isJsonArray() || eventsRaw.getAsJsonArray().size() > 32) {
            throw invalidInput();
        }
        List<EventRecord> events = new ArrayList<>();
        // add returns false for an id already seen, which rejects duplicate events within one
        // batch.
        Set<String> eventIds = new HashSet<>();

        for (JsonElement itemRaw : eventsRaw.getAsJsonArray()) {
            if (!itemRaw.isJsonObject()) {
                throw invalidInput();
            }
            JsonObject item = itemRaw.getAsJsonObject();
            requireKeys(item, "eventId", "kind", "ownerUid", "deviceId", "sourceStartSeconds", "sourceId",
                    "createdAtMillis", "expiresAtMillis", "content");

            String eventId = requireStringField(item, "eventId", 64);
            // Six characters fit both APPLY and ACCEPT; any other kind fails later in
            // parseCommand.
            String kind = requireStringField(item, "kind", 6);
            String sourceId = requireStringField(item, "sourceId", 32);
            if (!eventId.matches("[a-f0-9]{64}") || !eventIds.add(eventId) || !sourceId.matches("[a-f0-9]{32}")) {
                throw invalidInput();
            }

            // Each event repeats the owner and device, and both must match the batch's.
            if (requireLongField(item, "ownerUid", 1L, maxSafeInteger) != ownerUid
                    || !requireStringField(item, "deviceId", 32).equals(deviceId)) {
                throw invalidInput();
            }

            long sourceStartSeconds = requireLongField(item, "sourceStartSeconds", 1L, maxSafeInteger);
            long createdAtMillis = requireLongField(item, "createdAtMillis", 1L, maxSafeInteger);
            long expiresAtMillis = requireLongField(item, "expiresAtMillis", 1L, maxSafeInteger);
            // Integer division truncates: with serverTimeMillis 500_999, serverSecond is 500, and
            // sourceStartSeconds is accepted from 320 to 502.
            long serverSecond = serverTimeMillis / 1000L;
            if (sourceStartSeconds > serverSecond + 2L || sourceStartSeconds < serverSecond - 180L) {
                throw invalidInput();
            }
            // Creation may be at most 2 s ahead of server time, and expiry must fall after both
            // creation and server time. The lifetime may not exceed 60 s: with creation at 1_000,
            // expiry 61_000 passes and 61_001 fails.
            if (createdAtMillis > serverTimeMillis + 2_000L
                    || expiresAtMillis <= createdAtMillis
                    || expiresAtMillis <= serverTimeMillis
                    || expiresAtMillis - createdAtMillis > 60_000L) {
                throw invalidInput();
            }

            JsonElement contentRaw = item.get("content");
            if (!contentRaw.isJsonObject()) {
                throw invalidInput();
            }
            // The event kind chooses the command rules, so kind and content keys must match.
            ActionPayload content = parseCommand(kind, contentRaw.getAsJsonObject());
            // The uid in the content must differ from the batch owner.
            if (content.uid == ownerUid) {
                throw invalidInput();
            }
            // For example, "match/42/7/APPLY/3/" followed by the sourceId. The event id must equal
            // the lowercase hex SHA-256 of this string, which is also the format the earlier
            // 64-hex check expects.
            String canonical = "match/" + content.uid + "/" + ownerUid + "/" + kind + "/" + content.callType
                    + "/" + sourceId;
            if (!eventId.equals(sha256Hex(canonical))) {
                throw invalidInput();
            }

            events.add(new EventRecord(
                    eventId, kind, sourceId, sourceStartSeconds, createdAtMillis, expiresAtMillis, content
            ));
        }
        return new EventBatch(ownerUid, deviceId, serverTimeMillis, events);
    }

    public static String requireStringField(JsonObject object, String key, int maxLength) {
        JsonElement value = object.get(key);
        // A missing key or a value that is not a JSON string is rejected, so numbers and booleans
        // never pass as text.
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            throw invalidInput();
        }
        String result = value.getAsString();
        // The length is counted in UTF-16 chars.
        if (result.length() > maxLength) {
            throw invalidInput();
        }
        for (int index = 0; index < result.length(); index++) {
            // Rejects U+0000 to U+001F and U+007F to U+009F, the ISO control ranges.
            if (Character.isISOControl(result.charAt(index))) {
                throw invalidInput();
            }
        }
        return result;
    }

    public static long requireLongField(JsonObject object, String key, long minimum, long maximum) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isNumber()) {
            throw invalidInput();
        }
        String text = value.getAsString();
        // Accepts only 0, or a decimal of up to 16 digits with no leading zero, sign, fraction or
        // exponent.
        if (!text.matches("0|[1-9][0-9]{0,15}")) {
            throw invalidInput();
        }
        long parsed;
        try {
            // Up to 16 digits always fit in a long.
            parsed = Long.parseLong(text);
        } catch (NumberFormatException exception) {
            throw invalidInput();
        }
        // Both bounds are inclusive.
        if (parsed < minimum || parsed > maximum) {
            throw invalidInput();
        }
        return parsed;
    }

    public static void requireKeys(JsonObject object, String... keys) {
        // Requires exactly the listed keys, with none missing and none extra; a null object is
        // rejected.
        if (object == null || !object.keySet().equals(new HashSet<>(Arrays.asList(keys)))) {
            throw invalidInput();
        }
    }

    public static IllegalArgumentException invalidInput() {
        // A new exception is returned on each call; callers throw it themselves.
        return new IllegalArgumentException("self IM match control invalid");
    }

    public static String sha256Hex(String value) {
        try {
            byte[] hash = MessageDigest.getInstance("SHA-256")
                    .digest(value.getBytes(StandardCharsets.UTF_8));
            StringBuilder builder = new StringBuilder(64);
            for (byte item : hash) {
                // Two lowercase hex digits per byte give 64 characters for the 32-byte digest.
                builder.append(String.format(Locale.ROOT, "%02x", item & 0xff));
            }
            return builder.toString();
        } catch (NoSuchAlgorithmException exception) {
            exception.printStackTrace();
            // With null returned, the event id comparison fails and the event is rejected.
            return null;
        }
    }
}
