/*
 * Writes a Short field of T through fastjson2's JSONWriter, reading it with getValue. The
 * WriteNonStringValueAsString feature bit picks whether w2 or m1 emits the number. write emits
 * only the value, while tryWrite also writes the field name and lets writeNull handle null.
 */
package unnamed;

import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public abstract class ShortFieldWriter<T> extends FieldWriter<T> {
    /**
     * Cached from the feature mask at construction; writeShortField reads it, while write tests
     * features directly.
     */
    public final boolean writeNonStringAsString;

    public ShortFieldWriter(String fieldName, int ordinal, long features, String format, String label, Class fieldClass, Field field, Method method) {
        super(fieldName, ordinal, features, format, label, fieldClass, fieldClass, field, method);
        writeNonStringAsString = (features & JSONWriter.Feature.WriteNonStringValueAsString.mask) != 0;
    }

    @Override
    public void write(JSONWriter jsonWriter, T object) {
        Short value = (Short) getValue(object);

        if (value == null) {
            jsonWriter.d2();
            return;
        }

        final short value1 = value;
        if ((features & JSONWriter.Feature.WriteNonStringValueAsString.mask) != 0) {
            jsonWriter.w2(value1);
        } else {
            jsonWriter.m1(value1);
        }
    }

    public final void writeShortField(com.alibaba.fastjson2.JSONWriter jsonWriter, short value) {
        writeFieldName(jsonWriter);

        if (writeNonStringAsString) {
            jsonWriter.w2(value);
            return;
        }

        jsonWriter.m1(value);
    }

    @Override
    public ObjectWriter getObjectWriter(JSONWriter jsonWriter, Class valueClass) {
        // Returns ObjectWriters.NULL for every value class.
        return ObjectWriters.NULL;
    }

    /**
     * A getValue failure propagates when jsonWriter.C() is false; otherwise the field is skipped
     * and false is returned.
     */
    @Override
    public boolean tryWrite(com.alibaba.fastjson2.JSONWriter jsonWriter, T object) {
        Short value;
        try {
            value = (Short) getValue(object);
        } catch (RuntimeException error) {
            if (!jsonWriter.C()) {
                throw error;
            }
            return false;
        }

        if (value == null) {
            return writeNull(jsonWriter);
        }

        writeShortField(jsonWriter, value);
        return true;
    }
}
