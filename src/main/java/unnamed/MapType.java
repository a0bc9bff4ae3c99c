package unnamed;

import com.alibaba.fastjson2.JSONObject;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

/**
 * Type describing a Map class together with value types registered per key.
 *
 * @param <T> the target Map class
 */
public final class MapType<T extends Map> implements Type {

    public final Class<T> rawClass;
    /**
     * Each instance owns its registry; it is public and mutable, so later changes alter what
     * getType returns.
     */
    public final Map<String, Type> typeRegistry = new HashMap<>();

    /**
     * Registers exactly one key and its value type.
     */
    public MapType(Class<T> rawClass, String key, Type valueType) {
        this.rawClass = rawClass;
        typeRegistry.put(key, valueType);
    }

    /**
     * Factory: creates a MapType with a single key-type entry.
     *
     * @param rawClass  the target Map class
     * @param key       the key for the type
     * @param valueType the type to use for that key
     */
    public static <T extends Map> MapType<T> create(Class<T> rawClass, String key, Type valueType) {
        return new MapType<>(rawClass, key, valueType);
    }

    /** Factory: creates a MapType with all key-type entries of the given map. */
    public static <T extends Map> MapType<T> create(Class<T> rawClass, Map<String, Type> typeRegistry) {
        return new MapType<>(rawClass, typeRegistry);
    }

    /** Factory: creates a MapType for JSONObject with a single key-type entry. */
    public static MapType<JSONObject> createJsonObject(String key, Type valueType) {
        return new MapType<>(JSONObject.class, key, valueType);
    }

    /** Factory: creates a MapType for JSONObject with all key-type entries of the given map. */
    public static MapType<JSONObject> createJsonObject(Map<String, Type> typeRegistry) {
        return new MapType<>(JSONObject.class, typeRegistry);
    }

    /** Returns the type registered for the given key, or null if none. */
    public Type getType(String fieldName) {
        // Also returns null when a key was registered with a null type, since HashMap accepts null
        // values.
        return typeRegistry.get(fieldName);
    }

    /**
     * Copies the entries, so later changes to the caller's map do not reach this registry.
     */
    public MapType(Class<T> rawClass, Map<String, Type> typeRegistry) {
        this.rawClass = rawClass;
        this.typeRegistry.putAll(typeRegistry);
    }
}
