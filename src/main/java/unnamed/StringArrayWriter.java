package unnamed;

import com.alibaba.fastjson2.JSONWriter;

import java.lang.reflect.Type;

/**
 * Writes a String array as a JSON array, optionally preceded by its type name bytes and hash.
 */
public final class StringArrayWriter
        extends ObjectWriterBase {
    public static final StringArrayWriter INSTANCE;
    public static final byte[] typeNameBytes;
    public static final long typeNameHash;

    static {
        typeNameBytes = com.alibaba.fastjson2.c.h0("[String");
        typeNameHash = Fnv1aHash.hash("[String");
        INSTANCE = new StringArrayWriter();
    }

    @Override
    public void write(JSONWriter jSONWriter, Object object, Object object2, Type type, long l) {
        // A null array returns early, before the cast and the length are read.
        if (object == null) {
            jSONWriter.D0();
            return;
        }
        // Type name bytes and hash are written only when S returns true for this object, type and
        // feature set.
        if (jSONWriter.S(object, type, l)) {
            jSONWriter.S2(typeNameBytes, typeNameHash);
        }
        String[] array = (String[]) object;
        jSONWriter.v0(array.length);
        for (int i = 0; i < array.length; ++i) {
            String string = array[i];
            if (string == null) {
                // A null element is written as "" only when A accepts the combined
                // NullAsDefaultValue and WriteNullStringAsEmpty mask; otherwise c2 is called.
                long mask = JSONWriter.Feature.NullAsDefaultValue.mask | JSONWriter.Feature.WriteNullStringAsEmpty.mask;
                if (!jSONWriter.A(mask)) {
                    jSONWriter.c2();
                    continue;
                }
                jSONWriter.u2("");
                continue;
            }
            jSONWriter.u2(string);
        }
    }

    @Override
    public void writeArray(JSONWriter jSONWriter, Object object, Object object2, Type type, long l) {
        if (object == null) {
            jSONWriter.D0();
            return;
        }
        // There is no per-element loop here; the whole array goes to H2 in one call.
        jSONWriter.H2((String[]) object);
    }
}
