/*
 * Reads an object from JSON by reading a 32-bit integer and passing it to an IntFunction that
 * builds the instance. Text JSON and JSONB input both take this path. ofTimeout and of create
 * readers, with of setting timeoutMs to 0.
 */
package unnamed;

import com.alibaba.fastjson2.JSONException;
import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.ObjectReader;

import java.lang.reflect.Type;
import java.util.function.IntFunction;

public class ObjectCreator<T> implements ObjectReader<T> {
    public final long timeoutMs;
    public final IntFunction<T> creator;
    public ObjectCreator(Class<T> objectType, long timeoutMs, IntFunction<T> creator) {
        this.timeoutMs = timeoutMs;
        this.creator = creator;
    }

    public static <T> ObjectCreator<T> ofTimeout(Class<T> objectType, long timeoutMs, IntFunction<T> creator) {
        return new ObjectCreator<>(objectType, timeoutMs, creator);
    }

    public static <T> ObjectCreator<T> of(Class<T> objectType, IntFunction<T> creator) {
        return new ObjectCreator<>(objectType, 0, creator);
    }

    @Override
    public T readObject(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        // Returns null when nextIfNull() is true, without reading an int.
        if (jsonReader.nextIfNull()) {
            return null;
        }
        // For example, input 7 returns creator.apply(7); any exception from readInt32Value is
        // thrown before the try, so it is neither logged nor wrapped here.
        int value = jsonReader.readInt32Value();
        try {
            T result = creator.apply(value);
            return result;
        } catch (Exception e) {
            // A failing creator is logged and reported to the caller as a JSONException, so it
            // is not confused with the nextIfNull() case.
            ErrorLogger.log(jsonReader.info("create object error"), e);
            throw new JSONException(jsonReader.info("create object error"), e);
        }
    }

    @Override
    public T readJSONBObject(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        // JSONB input is handled exactly as text JSON.
        return readObject(jsonReader, fieldType, fieldName, features);
    }
}
