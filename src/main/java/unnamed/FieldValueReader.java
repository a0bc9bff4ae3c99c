/*
 * Base fastjson2 field reader for fields of a generic type whose values are read as that type's
 * single type argument; the two-argument readFieldValue hands each parsed value to accept to store
 * on the target object.
 */
package unnamed;

import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.FieldReader;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public abstract class FieldValueReader<T>
        extends FieldReader<T> {
    public final Type valueType;

    public FieldValueReader(String fieldName, Type fieldType, Class fieldClass, int ordinal, long features, String format, Method method, Field field) {
        super(fieldName, fieldType, fieldClass, ordinal, features, format, null, null, method, field);
        // For a field of type List<String> this yields String; a raw type, or one with two
        // arguments such as Map<K,V>, leaves valueType null.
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
    public Object readFieldValue(JSONReader jsonReader) {
        return jsonReader.read(this.valueType);
    }

    @Override
    public void readFieldValue(JSONReader jsonReader, T object) {
        // A JSON null is consumed and accept is not called, so the object keeps whatever value the
        // field already had.
        if (jsonReader.nextIfNull()) {
            return;
        }

        accept(object, jsonReader.read(this.valueType));
    }
}
