/*
 * Builds descriptors from Java with kotlinx.serialization's builtin serializers and asks
 * SerialModeHelper.writeModeFor which write mode Json.Default would use for each of them.
 */
package unnamed;

import static org.junit.Assert.assertEquals;

import kotlin.jvm.internal.IntCompanionObject;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.KSerializer;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;
import kotlinx.serialization.json.internal.JsonEncodingException;
import kotlinx.serialization.json.internal.WriteMode;

import org.junit.Test;

/** Which JSON shape a descriptor is written in, and the map keys that plain JSON refuses. */
public class SerialModeHelperTest {

    /**
     * From Java, the builtin String and Int serializers are reached through the Kotlin companion
     * objects.
     */
    private static final KSerializer<String> STRING = BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE);
    private static final KSerializer<Integer> INT = BuiltinSerializersKt.serializer(IntCompanionObject.INSTANCE);

    @Test
    public void listsMapsAndClassesGetTheirOwnMode() {
        assertEquals(WriteMode.LIST, SerialModeHelper.writeModeFor(Json.Default,
                BuiltinSerializersKt.ListSerializer(INT).getDescriptor()));
        assertEquals(WriteMode.MAP, SerialModeHelper.writeModeFor(Json.Default,
                BuiltinSerializersKt.MapSerializer(STRING, INT).getDescriptor()));
        // A Pair has a class descriptor, so it is written as an object and not as a list.
        assertEquals(WriteMode.OBJ, SerialModeHelper.writeModeFor(Json.Default,
                BuiltinSerializersKt.PairSerializer(STRING, INT).getDescriptor()));
    }

    /**
     * Json.Default does not allow structured map keys, so a map keyed by a list must throw
     * JsonEncodingException.
     */
    @Test(expected = JsonEncodingException.class)
    public void aStructuredMapKeyIsRefusedUnlessAllowed() {
        SerialModeHelper.writeModeFor(Json.Default,
                BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.ListSerializer(INT), INT).getDescriptor());
    }
}
