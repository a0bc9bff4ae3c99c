/*
 * Serializes float arrays with kotlinx.serialization by plugging into PrimitiveArraySerializer.
 * Encoding writes the first size elements as float elements at their indexes. Decoding appends
 * each decoded float to a FloatArrayBuilder, from which the base class produces the array.
 * toBuilder starts a builder from an existing array.
 */
package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.encoding.CompositeDecoder;
import kotlinx.serialization.encoding.CompositeEncoder;
import kotlinx.serialization.internal.PrimitiveArraySerializer;
import kotlinx.serialization.internal.FloatArrayBuilder;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlin.jvm.internal.FloatCompanionObject;

public final class FloatArraySerializer extends PrimitiveArraySerializer<Float, float[], FloatArrayBuilder> implements KSerializer<float[]> {
    public static final FloatArraySerializer INSTANCE = new FloatArraySerializer();

    public FloatArraySerializer() {
        super(BuiltinSerializersKt.serializer(FloatCompanionObject.INSTANCE));
    }

    public void writeContent(CompositeEncoder encoder, float[] array, int size) {
        for (int i = 0; i < size; i++) {
            encoder.encodeFloatElement(getDescriptor(), i, array[i]);
        }
    }

    public int collectionSize(float[] array) {
        return array.length;
    }

    @Override
    public float[] empty() {
        return new float[0];
    }

    @Override
    public void readElement(CompositeDecoder decoder, int index, FloatArrayBuilder builder, boolean checkIndex) {
        // Elements are appended in arrival order, so index only addresses the descriptor slot, not
        // the builder position.
        builder.append$kotlinx_serialization_core(decoder.decodeFloatElement(getDescriptor(), index));
    }

    @Override
    public FloatArrayBuilder toBuilder(float[] source) {
        return new FloatArrayBuilder(source);
    }
}
