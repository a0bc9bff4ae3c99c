package unnamed;

import com.alibaba.fastjson2.JSONReader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class FieldValueReader<T>
        extends BaseFieldReader<T> {
    public final Type valueType;

    public FieldValueReader(String fieldName, Type fieldType, Class fieldClass, int ordinal, long features, String format, Method method, Field field) {
        super(fieldName, fieldType, fieldClass, ordinal, features, format, null, null, method, field);
        Type type = null;
        if (fieldType instanceof ParameterizedType) {
            Type[] types = ((ParameterizedType) fieldType).getActualTypeArguments();
            if (types.length == 1) {
                type = types[0];
            }
        }

        this.valueType = type;
    }

    @Override
    public Object readValue(JSONReader jsonReader) {
        return jsonReader.E2(this.valueType);
    }

    @Override
    public void readInto(JSONReader jsonReader, T object) {
        if (jsonReader.D1()) {
            return;
        }

        setValue(object, jsonReader.E2(this.valueType));
    }
}
