/*
 * Removes object members whose value is JSON null, recursing through nested objects and arrays,
 * then hands the cleaned tree to a plain Gson for the actual conversion. sharedGson registers this
 * deserializer for the whole Object type hierarchy, so every type it reads is cleaned first. The
 * inner Gson has no such adapter, which keeps it from calling back into this deserializer. The
 * JSON tree is changed in place, and a null result is rejected.
 */
package com.torletor.lib_base.cdx.utils;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.Objects;

/**
 * SafeDeserializer
 * <p>
 * 作用：将 json 有属性值但值是'null'的属性，删除节点
 */
public final class SafeDeserializer<T> implements JsonDeserializer<T> {
    public static final Companion Companion = new Companion();
    public final Gson gson;

    public SafeDeserializer(Gson gson) {
        this.gson = gson;
    }

    public static final Gson sharedGson = new Gson().newBuilder()
            .registerTypeHierarchyAdapter(Object.class, new SafeDeserializer<>(new Gson()))
            .create();

    public static final Gson getSharedGson() {
        return sharedGson;
    }

    public static final class Companion {
        public Companion() {
        }

        public final Gson getSharedGson() {
            return SafeDeserializer.getSharedGson();
        }

    }

    @Override
    public T deserialize(JsonElement element, Type type, JsonDeserializationContext context) {
        if (element != null) {
            sanitizeElement(element);
        }
        Object result = gson.fromJson(element, type);
        // A null result, as Gson gives for a JSON null input, throws NullPointerException instead
        // of being returned.
        Objects.requireNonNull(result);
        return (T) result;
    }

    public final void sanitizeElement(JsonElement element) {
        if (element instanceof JsonArray) {
            sanitizeArray((JsonArray) element);
        } else if (element instanceof JsonObject) {
            sanitizeObject((JsonObject) element);
        } else if (element instanceof JsonPrimitive) {
            sanitizePrimitive((JsonPrimitive) element);
        }
    }

    public final void sanitizeArray(JsonArray array) {
        // Null elements of an array are kept; only objects and arrays inside it are cleaned.
        for (JsonElement element : array) {
            sanitizeElement(element);
        }
    }

    public final void sanitizePrimitive(JsonPrimitive primitive) {
        // 基本类型不用处理
    }

    public final void sanitizeObject(JsonObject object) {
        // 使用迭代器才可以删除元素
        Iterator<String> keys = object.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            JsonElement value = object.get(key);
            if (value instanceof JsonObject) {
                sanitizeObject((JsonObject) value);
            } else if (value instanceof JsonArray) {
                sanitizeArray((JsonArray) value);
            } else if (value instanceof JsonNull) {
                // Example: {"a":null,"b":{"c":null,"d":1}} becomes {"b":{"d":1}}.
                keys.remove();
            }
        }
    }
}
