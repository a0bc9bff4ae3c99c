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
    public void writeJSONB(JSONWriter jSONWriter, Object object, Object object2, Type type, long l) {
        // A null array returns early, before the cast and the length are read.
        if (object == null) {
            jSONWriter.writeArrayNull();
            return;
        }
        // Type name bytes and hash are written only when S returns true for this object, type and
        // feature set.
        if (jSONWriter.isWriteTypeInfo(object, type, l)) {
            jSONWriter.writeTypeName(typeNameBytes, typeNameHash);
        }
        String[] array = (String[]) object;
        jSONWriter.startArray(array.length);
        for (int i = 0; i < array.length; ++i) {
            String string = array[i];
            if (string == null) {
                // A null element is written as "" only when A accepts the combined
                // NullAsDefaultValue and WriteNullStringAsEmpty mask; otherwise c2 is called.
                long mask = JSONWriter.Feature.NullAsDefaultValue.mask | JSONWriter.Feature.WriteNullStringAsEmpty.mask;
                if (!jSONWriter.isEnabled(mask)) {
                    jSONWriter.writeNull();
                    continue;
                }
                jSONWriter.writeString("");
                continue;
            }
            jSONWriter.writeString(string);
        }
    }

    @Override
    public void write(JSONWriter jSONWriter, Object object, Object object2, Type type, long l) {
        if (object == null) {
            jSONWriter.writeArrayNull();
            return;
        }
        // There is no per-element loop here; the whole array goes to H2 in one call.
        jSONWriter.writeString((String[]) object);
    }
}
