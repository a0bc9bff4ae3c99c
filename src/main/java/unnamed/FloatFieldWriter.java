/*
 * Serializes one Float-typed property into a fastjson2 JSONWriter, reading it by reflection
 * through its getter Method. writeValue emits only the value. writeField also emits the field name
 * and can skip the field. Both choose the output call the same way, except that only writeField
 * honours the string-output flag taken from WriteNonStringValueAsString.
 */
package unnamed;

import com.alibaba.fastjson2.JSONException;
import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.text.DecimalFormat;

public class FloatFieldWriter<T>
        extends FieldWriter<T> {
    public final boolean writeAsString;

    public FloatFieldWriter(String fieldName, int ordinal, long features, String format, String label, Type fieldType, Class fieldClass, Field field, Method method) {
        super(fieldName, ordinal, features, format, label, fieldType, fieldClass, field, method);
        // Taken only from the features passed to this constructor.
        this.writeAsString = (JSONWriter.Feature.WriteNonStringValueAsString.mask & features) != 0L;
    }

    @Override
    public void writeValue(JSONWriter jsonWriter, T object) {
        Float propertyValue = (Float)getValue(object);
        // A null Float goes to d2 and is never unboxed, since unboxing null would throw
        // NullPointerException.
        if (propertyValue == null) {
            jsonWriter.d2();
            return;
        }
        float floatValue = propertyValue.floatValue();
        DecimalFormat format = this.format;
        // A configured DecimalFormat takes precedence over plain output through f1.
        if (format != null) {
            jsonWriter.g1(floatValue, format);
            return;
        }
        jsonWriter.f1(floatValue);
    }

    /**
     * Reflection failures are logged and rethrown as JSONException, so callers can skip or
     * propagate them.
     */
    @Override
    public Object getValue(Object object) {
        try {
            return method.invoke(object);
        } catch (IllegalArgumentException | IllegalAccessException | InvocationTargetException ex) {
            ErrorLog.log("invoke getter method error, ", name, ex);
            throw new JSONException("invoke getter method error, " + name, ex);
        }
    }

    @Override
    public boolean writeField(JSONWriter jsonWriter, T object) {
        Float propertyValue;
        try {
            propertyValue = (Float)getValue(object);
        } catch (RuntimeException ex) {
            if (jsonWriter.C()) {
                return false;
            }
            throw ex;
        }
        if (propertyValue == null) {
            return writeNullValue(jsonWriter);
        }
        // The name is written only once the value is known to be non-null; null output is left to
        // writeNullValue.
        writeFieldName(jsonWriter);

        float floatValue = propertyValue.floatValue();
        DecimalFormat format = this.format;
        // Precedence is DecimalFormat via g1, then writeAsString via q2, then f1. For example,
        // when a format is set, writeAsString has no effect.
        if (format != null) {
            jsonWriter.g1(floatValue, format);
        } else if (writeAsString) {
            jsonWriter.q2(floatValue);
        } else {
            jsonWriter.f1(floatValue);
        }
        return true;
    }
}
