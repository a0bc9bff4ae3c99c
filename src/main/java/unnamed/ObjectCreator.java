package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Type;

public class ObjectCreator<T> implements ValueReader<T> {
    public final long timeoutMs;
    public final IntFactory<T> creator;
    public ObjectCreator(Class<T> objectType, long timeoutMs, IntFactory<T> creator) {
        this.timeoutMs = timeoutMs;
        this.creator = creator;
    }

    public static <T> ObjectCreator<T> ofTimeout(Class<T> objectType, long timeoutMs, IntFactory<T> creator) {
        return new ObjectCreator<>(objectType, timeoutMs, creator);
    }

    public static <T> ObjectCreator<T> of(Class<T> objectType, IntFactory<T> creator) {
        return new ObjectCreator<>(objectType, 0, creator);
    }

    @Override
    public T readObject(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        // Returns null when E1() is true, without reading an int.
        if (jsonReader.E1()) {
            return null;
        }
        // The creator receives the int read at the current position.
        int value = jsonReader.y3();
        try {
            T result = creator.apply(value);
            return result;
        } catch (Exception e) {
            // A failing creator is logged and null is returned. Callers see the same null as for
            // the E1() case.
            ErrorLogger.log(jsonReader.Z("create object error"), e);
        }
        return null;
    }

    @Override
    public T readJSONBObject(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        // The binary form reuses the same int-based path.
        return readObject(jsonReader, fieldType, fieldName, features);
    }
}
