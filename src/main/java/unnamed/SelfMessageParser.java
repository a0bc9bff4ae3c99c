/*
 * Parses a JSON message, which may nest JSON-encoded strings a few levels deep, and extracts one
 * validated self-sent chat record. parse caps the input size, runs ParseState.scan on the root,
 * and returns a result with valid false when the state is invalid, has no OPENFIRE or self_c2c
 * marker, or has no accepted record. scan recurses into "ext", "entity" and "data" children and
 * passes toUid and fromUid down, so nested nodes must agree with their ancestors. Flags and the
 * accepted result build up on the shared ParseState. getLong accepts only positive decimal text
 * and returns 0 otherwise; getString returns null for anything but a string.
 */
package unnamed;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

public final class SelfMessageParser {

    public static ParseResult parse(String rawJson) {
        ParseState state = new ParseState();
        // Null input or input over 32768 chars is never scanned, so fromOpenfire stays false and
        // the fallback result is returned.
        if (rawJson != null && rawJson.length() <= 32768) {
            try {
                JsonElement root = new JsonParser().parse(rawJson);
                state.scan(root, 0L, 0L, 0);
            } catch (RuntimeException ignored) {
            }
        }
        // The fallback still reports through fromSelf whether a marker was seen, even when
        // validation failed.
        if (state.invalid || !state.fromOpenfire || state.result == null) {
            return new ParseResult(false, state.fromOpenfire, 0L, 0L, "", "");
        }
        return state.result;
    }

    public static final class ParseState {
        public ParseResult result;
        public boolean invalid;
        public boolean fromOpenfire;
        public int nodeCount;

        public ParseState() {
        }

        /**
         * Walks the message and its nested "ext", "entity" and "data" nodes; string nodes are parsed as embedded JSON.
         */
        public void scan(JsonElement element, long inheritedToUid, long inheritedFromUid, int depth) {
            // The short-circuit means only non-null nodes within depth 4 are counted, and at most
            // 16 are visited in total across the whole walk.
            if (element == null || element.isJsonNull() || depth > 4 || ++nodeCount > 16) {
                return;
            }
            JsonElement resolved = element;
            // A string node is re-parsed as JSON, so "ext":"{\"toUid\":5}" is treated as an
            // object.
            if (resolved.isJsonPrimitive() && resolved.getAsJsonPrimitive().isString()) {
                String text = resolved.getAsString();
                if (text.length() > 32768) {
                    return;
                }
                try {
                    resolved = new JsonParser().parse(text);
                } catch (RuntimeException ignored) {
                    return;
                }
            }
            // Arrays and non-string primitives end this branch of the walk.
            if (!resolved.isJsonObject()) {
                return;
            }
            JsonObject object = resolved.getAsJsonObject();
            boolean isOpenfire = "OPENFIRE".equals(SelfMessageParser.readString(object, "messageProvider"))
                    || "self_c2c".equals(SelfMessageParser.readString(object, "source"));
            if (isOpenfire) {
                fromOpenfire = true;
            }
            // A missing key inherits the parent's value. A key that is present but not positive
            // decimal text reads as 0.
            long toUid = object.has("toUid") ? SelfMessageParser.readLong(object, "toUid") : inheritedToUid;
            long fromUid = object.has("fromUid") ? SelfMessageParser.readLong(object, "fromUid") : inheritedFromUid;
            // A present uid conflicts when it reads as 0 or differs from a positive inherited
            // value. For example, a parent toUid of 7 and a child toUid of 8 conflict.
            boolean conflictingUid = (object.has("toUid") && (toUid <= 0L || inheritedToUid > 0L && toUid != inheritedToUid))
                    || (object.has("fromUid") && (fromUid <= 0L || inheritedFromUid > 0L && fromUid != inheritedFromUid));
            // A conflict only invalidates once a marker has been seen in this node or in an
            // earlier node of the walk.
            if (conflictingUid && (isOpenfire || fromOpenfire)) {
                invalid = true;
            }
            if ("OPENFIRE".equals(SelfMessageParser.readString(object, "messageProvider"))) {
                long sender = SelfMessageParser.readLong(object, "sender");
                String messageId = SelfMessageParser.readString(object, "messageId");
                // The recipient may not be the sender, and any positive fromUid must equal the
                // sender. messageId must be "self:" followed by 32 lowercase hex digits.
                boolean valid = !conflictingUid
                        && SelfMessageParser.readLong(object, "version") == 1L
                        && SelfMessageParser.readLong(object, "action") == 1L
                        && SelfMessageParser.readLong(object, "chatType") == 1L
                        && sender > 0L
                        && toUid != sender
                        && (fromUid <= 0L || fromUid == sender)
                        && SelfMessageParser.readLong(object, "routeVersion") > 0L
                        && SelfMessageParser.readLong(object, "eventSequence") > 0L
                        && messageId != null
                        && messageId.matches("self:[a-f0-9]{32}");
                if (valid) {
                    String nickname = SelfMessageParser.readString(object, "nickname");
                    ParseResult next = new ParseResult(true, true, sender, toUid, messageId,
                            nickname == null || nickname.length() > 128 ? "" : nickname);
                    // The same record repeated at several levels is accepted, and a later copy
                    // replaces the earlier one, including its nickname. A record with a different
                    // sender, toUid or messageId invalidates the whole parse.
                    if (result == null || (result.sender == sender && result.toUid == toUid
                            && result.messageId.equals(messageId))) {
                        result = next;
                    } else {
                        invalid = true;
                    }
                } else {
                    invalid = true;
                }
            }
            // The fixed order ext, entity, data decides which node sets fromOpenfire first, and so
            // which conflicts count.
            for (String key : new String[]{"ext", "entity", "data"}) {
                if (object.has(key)) {
                    scan(object.get(key), toUid, fromUid, depth + 1);
                }
            }
        }
    }

    public static long readLong(JsonObject object, String key) {
        return getLong(object, key);
    }

    public static String readString(JsonObject object, String key) {
        return getString(object, key);
    }

    public static long getLong(JsonObject object, String key) {
        JsonElement value = object.get(key);
        if (value == null || !value.isJsonPrimitive()) {
            return 0L;
        }
        String text = value.getAsString();
        // Signs, leading zeros and decimals are rejected. 19-digit text above Long.MAX_VALUE
        // passes the pattern but fails the parse at 124.
        if (!text.matches("[1-9][0-9]{0,18}")) {
            return 0L;
        }
        try {
            return Long.parseLong(text);
        } catch (NumberFormatException ignored) {
            return 0L;
        }
    }

    public static String getString(JsonObject object, String key) {
        JsonElement value = object.get(key);
        // Unlike getLong, numbers are not accepted as strings here.
        if (value == null || !value.isJsonPrimitive() || !value.getAsJsonPrimitive().isString()) {
            return null;
        }
        return value.getAsString();
    }

    public static final class ParseResult {
		public final String nickname;
        public final boolean valid;
        public final boolean fromSelf;
        public final long sender;
        public final long toUid;
        public final String messageId;

		public ParseResult(boolean valid, boolean fromSelf, long sender, long toUid, String messageId, String nickname) {
			this.valid = valid;
			this.fromSelf = fromSelf;
			this.sender = sender;
			this.toUid = toUid;
			this.messageId = messageId;
			this.nickname = nickname;
		}
    }
}
