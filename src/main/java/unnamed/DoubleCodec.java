package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Type;

/**
 * Text and binary input both go through readDouble, so the two formats read Double values alike.
 */
public class DoubleCodec extends ObjectDeserializer {
    public static final DoubleCodec INSTANCE = new DoubleCodec();

    public DoubleCodec() {
        super(Double.class);
    }

    @Override
    public Object readObject(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        return jsonReader.readDouble();
    }

    @Override
    public Object readJSONBObject(JSONReader jsonReader, Type fieldType, Object fieldName, long features) {
        return jsonReader.readDouble();
    }
}
