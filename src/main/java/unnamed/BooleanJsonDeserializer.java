package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Type;

public final class BooleanJsonDeserializer<T> extends ObjectDeserializer<T> {

    public final Mapper<Boolean, T> converter;

    public BooleanJsonDeserializer(Class<T> c, Mapper<Boolean, T> converter) {
        super(c);
        this.converter = converter;
    }

    @Override
    public T readObject(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        // When nextIfNull() reports true, the converter is skipped and null is returned. Otherwise
        // readBool()'s Boolean goes to the converter.
        if (jsonReader.nextIfNull()) {
            return null;
        }
        return converter.apply(jsonReader.readBool());
    }

    /**
     * Same logic as readObject; keep both in step.
     */
    @Override
    public T readJSONBObject(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        if (jsonReader.nextIfNull()) {
            return null;
        }
        return converter.apply(jsonReader.readBool());
    }

}
