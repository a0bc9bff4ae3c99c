/*
 * Turns an IM SDK message into a GreetingRecord by pulling a text payload from it, deriving a key,
 * and reading users, a greeting and image and voice material from that text as JSON. Every
 * extractor parses the text on its own and walks the tree depth-first through arrays and objects,
 * also re-parsing any string field named content as nested JSON. Within one object its own keys
 * are checked first, then the parsed content, then child values, and for single-valued fields the
 * first match in that order wins. The class holds no state; INSTANCE is shared and recursive calls
 * go through it.
 */
package unnamed;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.imsdk.v2.V2TIMCustomElem;
import com.tencent.imsdk.v2.V2TIMMessage;
import com.tencent.imsdk.v2.V2TIMTextElem;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

public final class ImMessageParser {
    public static final ImMessageParser INSTANCE = new ImMessageParser();

    /**
     * Returns null when the message has no readable text or when the text names no user.
     */
    public final GreetingRecord parseMessage(V2TIMMessage message) {
        String text = extractText(message);
        if (text == null) {
            return null;
        }
        String key = messageKey(message, text);
        long timestamp = message.getTimestamp();
        return createMessageInfo(key, timestamp, text);
    }

    /**
     * Picks the first usable of three keys: a non-blank message ID, then timestamp_seq when seq is
     * positive, then timestamp_hash of the text. Example: timestamp 100, no ID, seq 0, text "a"
     * gives "100_97". Exceptions from the ID or seq getters count as no value.
     */
    public final String messageKey(V2TIMMessage v2TIMMessage, String text) {
        String msgID = null;
        try {
            msgID = v2TIMMessage.getMsgID();
        } catch (Exception unused) {
        }
        if (msgID != null && !StringUtils.isBlank(msgID)) {
            return msgID;
        }
        long timestamp = v2TIMMessage.getTimestamp();
        long seq = 0L;
        try {
            seq = v2TIMMessage.getSeq();
        } catch (Exception unused) {
        }
        if (seq > 0L) {
            return timestamp + "_" + seq;
        }
        return timestamp + "_" + (text != null ? text.hashCode() : 0);
    }

    /**
     * Custom-element bytes, decoded as UTF-8, take precedence over the text element; any exception
     * along the way yields null.
     */
    public final String extractText(V2TIMMessage v2TIMMessage) {
        String text = null;
        try {
            V2TIMCustomElem customElem = v2TIMMessage.getCustomElem();
            if ((customElem != null ? customElem.getData() : null) != null) {
                byte[] data = v2TIMMessage.getCustomElem().getData();
                return new String(data, Charsets.UTF_8);
            }
            V2TIMTextElem textElem = v2TIMMessage.getTextElem();
            if ((textElem != null ? textElem.getText() : null) != null) {
                text = v2TIMMessage.getTextElem().getText();
            }
        } catch (Exception unused) {
        }
        return text;
    }

    /**
     * The text is parsed once per extractor; a record exists only if at least one user is found,
     * and missing material fields come back as empty strings or 0.
     */
    public final GreetingRecord createMessageInfo(String key, long timestamp, String text) {
        List<UserInfo> parseUsers = parseUsers(text);
        if (parseUsers.isEmpty()) {
            return null;
        }
        String extractGreeting = extractGreeting(text);
        // Material URLs are found by exact key name, so only materialImageUrl and materialVoiceUrl
        // fields are read.
        String extractMaterialImageUrl = extractMaterialImageUrl(text);
        String extractMaterialVoiceUrl = extractMaterialVoiceUrl(text);
        int extractMaterialVoiceSeconds = extractMaterialVoiceSeconds(text);
        return new GreetingRecord(key, timestamp, parseUsers, extractGreeting, extractMaterialImageUrl, extractMaterialVoiceUrl, extractMaterialVoiceSeconds);
    }

    public final List<UserInfo> parseUsers(String text) {
        JsonElement parseString;
        try {
            // Text that isn't valid JSON yields an empty list rather than an error.
            parseString = JsonParser.parseString(text);
        } catch (Exception unused) {
            parseString = null;
        }
        if (parseString == null) {
            return CollectionsKt.emptyList();
        }
        // Keyed by user ID so repeats merge into one entry, while insertion order keeps users in
        // the order first seen.
        LinkedHashMap<String, UserInfo> linkedHashMap = new LinkedHashMap<>();
        collectUsers(parseString, linkedHashMap);
        Collection<UserInfo> values = linkedHashMap.values();
        return CollectionsKt.toList(values);
    }

    public final String extractGreeting(String text) {
        JsonElement parseString;
        try {
            parseString = JsonParser.parseString(text);
        } catch (Exception unused) {
            parseString = null;
        }
        if (parseString == null) {
            return "";
        }
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        collectGreetingTexts(parseString, linkedHashSet);
        // The set keeps discovery order, so this is the first non-blank greeting found by the
        // traversal.
        String greeting = CollectionsKt.firstOrNull(linkedHashSet);
        return greeting == null ? "" : greeting;
    }

    public final String extractMaterialImageUrl(String text) {
        JsonElement parseString;
        try {
            parseString = JsonParser.parseString(text);
        } catch (Exception unused) {
            parseString = null;
        }
        if (parseString == null) {
            return "";
        }
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        collectStringsByKeys(parseString, linkedHashSet, "materialImageUrl");
        String imageUrl = CollectionsKt.firstOrNull(linkedHashSet);
        return imageUrl == null ? "" : imageUrl;
    }

    public final String extractMaterialVoiceUrl(String text) {
        JsonElement parseString;
        try {
            parseString = JsonParser.parseString(text);
        } catch (Exception unused) {
            parseString = null;
        }
        if (parseString == null) {
            return "";
        }
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        collectStringsByKeys(parseString, linkedHashSet, "materialVoiceUrl");
        String voiceUrl = CollectionsKt.firstOrNull(linkedHashSet);
        return voiceUrl == null ? "" : voiceUrl;
    }

    public final int extractMaterialVoiceSeconds(String text) {
        JsonElement parseString;
        try {
            parseString = JsonParser.parseString(text);
        } catch (Exception unused) {
            parseString = null;
        }
        if (parseString == null) {
            return 0;
        }
        LinkedHashSet<String> linkedHashSet = new LinkedHashSet<>();
        collectStringsByKeys(parseString, linkedHashSet, "materialVoiceSeconds");
        String secondsText = CollectionsKt.firstOrNull(linkedHashSet);
        // Accepts a number or numeric string and truncates toward zero, so "12.7" gives 12;
        // anything non-numeric gives 0.
        Double doubleOrNull = secondsText != null ? StringsKt.toDoubleOrNull(secondsText) : null;
        if (doubleOrNull != null) {
            return (int) doubleOrNull.doubleValue();
        }
        return 0;
    }

    /**
     * Adds, for each object, the first non-blank value among keys to set; a primitive at the top
     * level adds nothing.
     */
    public final void collectStringsByKeys(JsonElement jsonElement, Set<String> set, String... keys) {
        if (jsonElement.isJsonArray()) {
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            Iterator<JsonElement> it = asJsonArray.iterator();
            while (it.hasNext()) {
                JsonElement next = it.next();
                INSTANCE.collectStringsByKeys(next, set, Arrays.copyOf(keys, keys.length));
            }
        } else if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            String firstString = firstString(jsonObject, Arrays.copyOf(keys, keys.length));
            if (firstString != null && !StringUtils.isBlank(firstString)) {
                set.add(firstString);
            }
            // A content string holding JSON is parsed and searched as if it were a child; text
            // that fails to parse is ignored.
            String stringField = getStringField(jsonObject, "content");
            if (stringField != null && !StringUtils.isBlank(stringField)) {
                JsonElement parseString;
                try {
                    parseString = JsonParser.parseString(stringField);
                } catch (Exception unused) {
                    parseString = null;
                }
                if (parseString != null) {
                    collectStringsByKeys(parseString, set, Arrays.copyOf(keys, keys.length));
                }
            }
            // Primitive children are skipped here, so a content string is only searched through
            // the branch above.
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonArray() || value.isJsonObject()) {
                    collectStringsByKeys(value, set, Arrays.copyOf(keys, keys.length));
                }
            }
        }
    }

    /**
     * Builds or merges a UserInfo for every object carrying a non-blank ID, then recurses into
     * parsed content, the list-like keys, and all other nested values.
     */
    public final void collectUsers(JsonElement jsonElement, Map<String, UserInfo> map) {
        if (jsonElement.isJsonArray()) {
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            Iterator<JsonElement> it = asJsonArray.iterator();
            while (it.hasNext()) {
                JsonElement next = it.next();
                INSTANCE.collectUsers(next, map);
            }
        } else if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // Key order is priority: uid beats toUid, and so on down the list.
            String userId = firstString(jsonObject, "uid", "toUid", "userId", "id", "userID");
            String userName = firstString(jsonObject, "userName", "nickName", "nickname", "name", "nick");
            if (userId != null && !StringUtils.isBlank(userId)) {
                String userNumber = firstString(jsonObject, "userNumber", "user_number", "number");
                String avatar = firstString(jsonObject, "avatar", "head", "headImg", "headUrl");
                UserInfo userInfo = map.get(userId);
                if (userInfo == null) {
                    // A new entry uses the ID as its name when no name key is present, and empty
                    // strings for a missing number or avatar.
                    if (userName == null) {
                        userName = userId;
                    }
                    if (userNumber == null) {
                        userNumber = "";
                    }
                    if (avatar == null) {
                        avatar = "";
                    }
                    map.put(userId, new UserInfo(userId, userName, userNumber, avatar));
                } else {
                    // For a repeated ID, fields already non-blank in the stored entry stay; blank
                    // ones are filled from this object with the same fallbacks as a new entry.
                    map.put(userId, UserInfo.copy$default(userInfo, null, !StringUtils.isBlank(userInfo.getName()) ? userInfo.getName() : userName == null ? userId : userName, !StringUtils.isBlank(userInfo.getUserNumber()) ? userInfo.getUserNumber() : userNumber == null ? "" : userNumber, !StringUtils.isBlank(userInfo.getAvatar()) ? userInfo.getAvatar() : avatar == null ? "" : avatar, 1, null));
                }
            }
            String stringField = getStringField(jsonObject, "content");
            if (stringField != null && !StringUtils.isBlank(stringField)) {
                JsonElement parseString;
                try {
                    parseString = JsonParser.parseString(stringField);
                } catch (Exception unused) {
                    parseString = null;
                }
                if (parseString != null) {
                    collectUsers(parseString, map);
                }
            }
            // Users under these keys are inserted before users from other nested values, which
            // fixes their place in the result order.
            Iterator it2 = ((Iterable) CollectionsKt.listOf(new String[]{"list", "users", "userList", "uids", "data"})).iterator();
            while (it2.hasNext()) {
                // Only array or object values are followed; a primitive under one of these keys is
                // ignored.
                JsonElement jsonElement2 = jsonObject.get((String) it2.next());
                if (jsonElement2 == null || !jsonElement2.isJsonArray() && !jsonElement2.isJsonObject()) {
                    continue;
                }
                INSTANCE.collectUsers(jsonElement2, map);
            }
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonArray() || value.isJsonObject()) {
                    collectUsers(value, map);
                }
            }
        }
    }

    /**
     * Collects non-blank greeting candidates in traversal order; extractGreeting keeps only the
     * first.
     */
    public final void collectGreetingTexts(JsonElement jsonElement, Set<String> set) {
        if (jsonElement.isJsonArray()) {
            JsonArray asJsonArray = jsonElement.getAsJsonArray();
            Iterator<JsonElement> it = asJsonArray.iterator();
            while (it.hasNext()) {
                JsonElement next = it.next();
                INSTANCE.collectGreetingTexts(next, set);
            }
        } else if (jsonElement.isJsonObject()) {
            JsonObject jsonObject = jsonElement.getAsJsonObject();
            // greetingText wins over the generic keys when an object has several.
            String firstString = firstString(jsonObject, "greetingText", "text", "contentText", "msg", "message");
            if (firstString != null && !StringUtils.isBlank(firstString)) {
                set.add(firstString);
            }
            String stringField = getStringField(jsonObject, "content");
            if (stringField != null && !StringUtils.isBlank(stringField)) {
                JsonElement parseString;
                try {
                    parseString = JsonParser.parseString(stringField);
                } catch (Exception unused) {
                    parseString = null;
                }
                if (parseString != null) {
                    collectGreetingTexts(parseString, set);
                }
            }
            for (Map.Entry<String, JsonElement> entry : jsonObject.entrySet()) {
                JsonElement value = entry.getValue();
                if (value.isJsonArray() || value.isJsonObject()) {
                    collectGreetingTexts(value, set);
                }
            }
        }
    }

    /**
     * Blank values don't stop the search: for {"uid":" ","id":"7"} with keys uid then id, the
     * result is "7". Returns null when no key has a non-blank value.
     */
    public final String firstString(JsonObject jsonObject, String... keys) {
        for (String key : keys) {
            String stringField = getStringField(jsonObject, key);
            if (stringField != null && !StringUtils.isBlank(stringField)) {
                return stringField;
            }
        }
        return null;
    }

    /**
     * Reads only primitive values, so numbers and booleans come back in string form while objects,
     * arrays and JSON null give null; conversion errors also give null.
     */
    public final String getStringField(JsonObject jsonObject, String key) {
        String value = null;
        try {
            if (jsonObject.has(key) && jsonObject.get(key).isJsonPrimitive()) {
                value = jsonObject.get(key).getAsString();
            }
        } catch (Exception unused) {
        }
        return value;
    }
}
