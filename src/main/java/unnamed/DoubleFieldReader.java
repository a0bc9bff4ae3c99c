/*
 * Fastjson2 field reader for primitive double fields: every write path ends in the supplied
 * ObjDoubleConsumer setter, and parsing uses readDoubleValue.
 */
package unnamed;

import com.alibaba.fastjson2.JSONReader;
import com.alibaba.fastjson2.reader.FieldReader;
import com.alibaba.fastjson2.util.TypeUtils;
import java.util.function.ObjDoubleConsumer;

import java.lang.reflect.Method;

public final class DoubleFieldReader<T>
        extends FieldReader<T> {
    public final ObjDoubleConsumer<T> setter;

    public DoubleFieldReader(String fieldName, int ordinal, Double defaultValue, Method method, ObjDoubleConsumer<T> setter) {
        // double.class is passed as both the field type and the field class, with features 0L.
        super(fieldName, double.class, double.class, ordinal, 0L, null, null, defaultValue, method, null);
        this.setter = setter;
    }

    @Override
    public Object readFieldValue(JSONReader jsonReader) {
        // Boxed here because this overload returns the value instead of setting it on an object.
        return Double.valueOf(jsonReader.readDoubleValue());
    }

    @Override
    public void readFieldValue(JSONReader jsonReader, T o) {
        this.setter.accept(o, jsonReader.readDoubleValue());
    }

    @Override
    public void accept(T o, double d) {
        this.setter.accept(o, d);
    }

    @Override
    public void accept(T o, Object value) {
        double d = TypeUtils.toDoubleValue(value);
        this.setter.accept(o, d);
    }
}
