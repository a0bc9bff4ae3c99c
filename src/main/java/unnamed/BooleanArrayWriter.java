/*
 * Serializes boolean arrays for fastjson2 in both JSONB binary and text output. If a converter is
 * set, it first turns an arbitrary non-null object into a boolean[]. Otherwise the object is cast
 * directly, so a non-array value throws ClassCastException. The WriteNonStringValueAsString
 * feature bit selects writeString over writeBool. Only the JSONB path can prefix the "[Z" type
 * name.
 */
package unnamed;

import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Type;
import com.alibaba.fastjson2.writer.ObjectWriterPrimitiveImpl;
import com.alibaba.fastjson2.JSONB;
import com.alibaba.fastjson2.util.Fnv;

public class BooleanArrayWriter extends ObjectWriterPrimitiveImpl {
    public static final BooleanArrayWriter INSTANCE = new BooleanArrayWriter(null);

    /**
     * "[Z" is the JVM descriptor for boolean[]. Its bytes and its 64-bit FNV hash are computed
     * once and reused on every typed write.
     */
    public static final byte[] typeNameBytes = JSONB.toBytes("[Z");
    public static final long typeNameHash = Fnv.hashCode64(
            "[Z"
    );
    /**
     * May be null, as in INSTANCE; then the written object must already be a boolean[] or null.
     */
    public final Mapper<Object, boolean[]> converter;

    public BooleanArrayWriter(Mapper<Object, boolean[]> converter) {
        this.converter = converter;
    }

    @Override
    public void writeJSONB(
            JSONWriter jsonWriter,
            Object object,
            Object fieldName,
            Type fieldType,
            long features
    ) {
        // The writer decides from the object, declared type and feature mask whether the type name
        // is needed.
        if (jsonWriter.isWriteTypeInfo(object, fieldType, features)) {
            jsonWriter.writeTypeName(typeNameBytes, typeNameHash);
        }

        boolean[] values;
        if (converter != null && object != null) {
            values = converter.apply(object);
        } else {
            values = (boolean[]) object;
        }

        // Example: features containing that mask make {true} go through writeString rather than as
        // a JSON boolean.
        if ((JSONWriter.Feature.WriteNonStringValueAsString.mask & features) != 0) {
            jsonWriter.writeString(values);
        } else {
            jsonWriter.writeBool(values);
        }
    }

    @Override
    public void write(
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
            jsonWriter.writeString(values);
        } else {
            jsonWriter.writeBool(values);
        }
    }
}
