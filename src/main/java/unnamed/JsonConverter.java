/*
 * Turns org.json values into plain Java maps and lists, and filters event objects. sanitizeEvents
 * keeps at most 50 events and cuts each one down to the id and stage fields that match strict
 * patterns. convertValue maps JSONObject to LinkedHashMap, JSONArray to ArrayList and
 * JSONObject.NULL to null, recursing into nested values. toMap applies convertValue to the
 * top-level keys that shouldIncludeKey accepts. The methods keep no state and recurse through the
 * single INSTANCE.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.collections.MapsKt;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.jvm.JvmStatic;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;
import kotlin.text.Regex;

public final class JsonConverter {
    public static final JsonConverter INSTANCE = new JsonConverter();

    // 最多取 50 条，只保留格式合法的 eventId、callId 和 stage
    @JvmStatic
    public static final List<Map<String, String>> sanitizeEvents(List<? extends JSONObject> events) {
        // Only the first 50 events are read and the rest are dropped without error; a shorter list
        // is read whole.
        Iterable limited = (Iterable) CollectionsKt.take((Iterable) events, 50);
        ArrayList result = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(limited, 10));
        for (JSONObject event : (Iterable<JSONObject>) limited) {
            Map map = MapsKt.createMapBuilder();
            String eventId = event.optString("eventId");
            // Regex.matches needs the whole string to match, and optString gives "" for a missing
            // key. So a missing, uppercase or 31-character id is dropped, and only exactly 32
            // lowercase hex characters are kept.
            if (!new Regex("[a-f0-9]{32}").matches(eventId)) {
                eventId = null;
            }
            if (eventId != null) {
                map.put("eventId", eventId);
            }
            String callId = event.optString("callId");
            if (!new Regex("[a-f0-9]{32}").matches(callId)) {
                callId = null;
            }
            if (callId != null) {
                map.put("callId", callId);
            }
            JSONObject details = event.optJSONObject("details");
            String stage;
            // The stage comes from details whenever details is a JSONObject; otherwise it comes
            // from the event's own stage.
            if (details == null || (stage = details.optString("stage")) == null) {
                stage = event.optString("stage");
            }
            String validStage = null;
            // The pattern allows 1 to 64 characters starting with an uppercase letter: "LOGIN_OK"
            // is kept, while "login" and "1ST" are not.
            if (new Regex("[A-Z][A-Z0-9_]{0,63}").matches(stage)) {
                validStage = stage;
            }
            if (validStage != null) {
                map.put("stage", validStage);
            }
            // Each event adds one map, which is empty when no field passed, so the output has as
            // many entries as events were read.
            result.add(MapsKt.build(map));
        }
        return result;
    }

    public final Object convertValue(Object value) throws JSONException {
        if (Intrinsics.areEqual(value, JSONObject.NULL)) return null;


        if (value instanceof JSONObject) {
            JSONObject jsonObject = (JSONObject) value;
            Sequence keys = SequencesKt.asSequence(jsonObject.keys());
            Map map = new LinkedHashMap<>();
            for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
                String key = (String) iterator.next();
                // Keys go in the order keys() yields them, and nested JSONObject.NULL values
                // become null entries.
                map.put(key, INSTANCE.convertValue(jsonObject.get(key)));
            }
            return map;
        }

        if (value instanceof JSONArray) {
            JSONArray jsonArr = (JSONArray) value;
            Iterable indices = RangesKt.until(0, jsonArr.length());
            Collection list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(indices, 10));
            Iterator iterator = indices.iterator();
            while (iterator.hasNext()) {
                int index = ((IntIterator) iterator).nextInt();
                list.add(INSTANCE.convertValue(jsonArr.get(index)));
            }
            return list;
        }

        // Strings, numbers, booleans and any other value come back unchanged.
        return value;
    }

    // 过滤掉不需要的字段（如 owner、空值）
    public static boolean shouldIncludeKey(JSONObject jsonObject, String key) {
        // isNull is true both for a missing key and for a JSONObject.NULL value, so such keys are
        // left out, as is "owner".
        return !Intrinsics.areEqual(key, "owner") && !jsonObject.isNull(key);
    }

    /** 将 JSONObject 转成 Map&lt;String,Any?&gt; */
    @JvmStatic
    public static final Map<String, Object> toMap(JSONObject jsonObject) throws JSONException {
        // Keys are filtered before conversion. If any kept value still converts to null, the call
        // fails with IllegalStateException.
        Sequence keys = SequencesKt.filter(SequencesKt.asSequence(jsonObject.keys()), key -> shouldIncludeKey(jsonObject, key));
        // Only top-level keys are filtered: a nested "owner" or null value stays inside a
        // converted map or list.
        Map result = new LinkedHashMap<>();
        for (Iterator iterator = keys.iterator(); iterator.hasNext();) {
            String it = (String) iterator.next();
            Object converted = INSTANCE.convertValue(jsonObject.get(it));
            if (converted != null) {
                result.put(it, converted);
            } else {
                throw new IllegalStateException("Required value was null.");
            }
        }
        return result;
    }
}
