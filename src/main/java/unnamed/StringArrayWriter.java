package unnamed;

import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Type;
import com.alibaba.fastjson2.writer.ObjectWriterPrimitiveImpl;
import com.alibaba.fastjson2.JSONB;
import com.alibaba.fastjson2.util.Fnv;

/**
 * Writes a String array as a JSON array, optionally preceded by its type name bytes and hash.
 */
public final class StringArrayWriter
        extends ObjectWriterPrimitiveImpl {
    public static final StringArrayWriter INSTANCE;
    public static final byte[] typeNameBytes;
    public static final long typeNameHash;

    static {
        typeNameBytes = JSONB.toBytes("[String");
        typeNameHash = Fnv.hashCode64("[String");
        INSTANCE = new StringArrayWriter();
    }

    @Override
    public void writeJSONB(JSONWriter jsonWriter, Object object, Object fieldName, Type fieldType, long features) {
        // A null array returns early, before the cast and the length are read.
        if (object == null) {
            jsonWriter.writeArrayNull();
            return;
        }
        // Type name bytes and hash are written only when isWriteTypeInfo returns true for this
        // object, type and feature set.
        if (jsonWriter.isWriteTypeInfo(object, fieldType, features)) {
            jsonWriter.writeTypeName(typeNameBytes, typeNameHash);
        }
        String[] array = (String[]) object;
        jsonWriter.startArray(array.length);
        for (int i = 0; i < array.length; ++i) {
            String string = array[i];
            if (string == null) {
                // A null element is written as "" only when isEnabled accepts the combined
                // NullAsDefaultValue and WriteNullStringAsEmpty mask; otherwise writeNull is called.
                long mask = JSONWriter.Feature.NullAsDefaultValue.mask | JSONWriter.Feature.WriteNullStringAsEmpty.mask;
                if (!jsonWriter.isEnabled(mask)) {
                    jsonWriter.writeNull();
                    continue;
                }
                jsonWriter.writeString("");
                continue;
            }
            jsonWriter.writeString(string);
        }
    }

    @Override
    public void write(JSONWriter jsonWriter, Object object, Object fieldName, Type fieldType, long features) {
        if (object == null) {
            jsonWriter.writeArrayNull();
            return;
        }
        // There is no per-element loop here; the whole array goes to writeString in one call.
        jsonWriter.writeString((String[]) object);
    }
}
