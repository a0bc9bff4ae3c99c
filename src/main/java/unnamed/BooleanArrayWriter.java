package unnamed;

import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Type;

/**
 * Writes boolean arrays, mapping the input through converter first when one is set. INSTANCE has
 * no converter, so its input must already be a boolean[].
 */
public class BooleanArrayWriter extends ObjectWriterBase {
    public static final BooleanArrayWriter INSTANCE = new BooleanArrayWriter(null);

    public static final byte[] typeNameBytes = com.alibaba.fastjson2.c.h0("[Z");
    public static final long typeNameHash = Fnv1aHash.hash(
            "[Z"
    );
    public final Mapper<Object, boolean[]> converter;

    public BooleanArrayWriter(Mapper<Object, boolean[]> converter) {
        this.converter = converter;
    }

    @Override
    public void writeWithType(
            JSONWriter jsonWriter,
            Object object,
            Object fieldName,
            Type fieldType,
            long features
    ) {
        if (jsonWriter.S(object, fieldType, features)) {
            jsonWriter.S2(typeNameBytes, typeNameHash);
        }

        boolean[] values;
        // A null object bypasses the converter and is cast as null. Without a converter, any other
        // type throws ClassCastException.
        if (converter != null && object != null) {
            values = converter.apply(object);
        } else {
            values = (boolean[]) object;
        }

        // Only the WriteNonStringValueAsString flag decides between the two write paths.
        if ((JSONWriter.Feature.WriteNonStringValueAsString.mask & features) != 0) {
            jsonWriter.J2(values);
        } else {
            jsonWriter.L0(values);
        }
    }

    /**
     * Same as writeWithType, except it skips the type-name step.
     */
    @Override
    public void writeValue(
            JSONWriter jsonWriter,
            Object object,
            Object fieldName,
            Type fieldType,
            long features
    ) {
        boolean[] values;
        if (converter != null && object != null) {
            values = converter.apply(object);
        } else {
            values = (boolean[]) object;
        }

        if ((JSONWriter.Feature.WriteNonStringValueAsString.mask & features) != 0) {
            jsonWriter.J2(values);
        } else {
            jsonWriter.L0(values);
        }
    }
}
