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
    public T K(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        // When D1() reports true, the converter is skipped and null is returned. Otherwise Z2()'s
        // Boolean goes to the converter.
        if (jsonReader.D1()) {
            return null;
        }
        return converter.apply(jsonReader.Z2());
    }

    /**
     * Same logic as K; keep both in step.
     */
    @Override
    public T N(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        if (jsonReader.D1()) {
            return null;
        }
        return converter.apply(jsonReader.Z2());
    }

}
