package unnamed;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The communication policy that the server hands out with the app config: numbers (kept inside
 * the bounds each reader gives), texts and upload size limits by key. A key the policy lacks, or
 * holds in an unreadable form, reads as the reader's default.
 */
public final class RemoteConfig {
    private static volatile Map<String, Object> policy = Collections.emptyMap();

    private RemoteConfig() {
    }

    /** Takes the policy as a map, a JSON text or tree, or a bean; null keeps the current one. */
    @SuppressWarnings("unchecked")
    public static void applyCommunicationPolicy(Object source) {
        if (source == null) return;
        Map<String, Object> next;
        if (source instanceof Map) {
            next = new HashMap<>((Map<String, Object>) source);
        } else {
            Gson gson = new Gson();
            JsonElement tree = source instanceof String ? gson.fromJson((String) source, JsonElement.class)
                    : source instanceof JsonElement ? (JsonElement) source : gson.toJsonTree(source);
            if (tree == null || !tree.isJsonObject()) return;
            next = gson.fromJson(tree, new TypeToken<Map<String, Object>>() { }.getType());
        }
        policy = next;
    }

    private static Long number(String key) {
        Object value = policy.get(key);
        if (value instanceof Number) return ((Number) value).longValue();
        if (value instanceof String) {
            try {
                return (long) Double.parseDouble(((String) value).trim());
            } catch (NumberFormatException ignored) {
                return null;
            }
        }
        return null;
    }

    public static long getLong(String key, long def, long min, long max) {
        Long value = number(key);
        long v = value == null ? def : value;
        return Math.max(min, Math.min(max, v));
    }

    public static long getClampedLong(String key, long def, long min, long max) {
        return getLong(key, def, min, max);
    }

    public static String getString(String key, String def) {
        Object value = policy.get(key);
        return value instanceof String && !((String) value).trim().isEmpty() ? (String) value : def;
    }

    public static String getText(String key, String def) {
        return getString(key, def);
    }

    /** The size limit in bytes for an upload of this type and extension (key "TYPE.ext"). */
    public static int resolveLimit(String type, String extension, int def) {
        Long value = number(type + "." + extension);
        return value == null || value <= 0 ? def : (int) Math.min(Integer.MAX_VALUE, value);
    }

    public static int getMaxFileSize(String type, String extension, int def) {
        return resolveLimit(type, extension, def);
    }
}
