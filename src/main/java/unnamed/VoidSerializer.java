package unnamed;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for a type with no instances: decoding and encoding both throw SerializationError.
 */
public final class VoidSerializer implements KSerializer {
  public static final VoidSerializer INSTANCE;

  public static final SerialDescriptor descriptor;

  public VoidSerializer() {
  }

  @Override
  public Void deserialize(Decoder decoder) {
    throw new SerializationError("'kotlin.Nothing' does not have instances");
  }

  public void encodeVoid(Encoder encoder, Void value) {
    throw new SerializationError("'kotlin.Nothing' cannot be serialized");
  }

  @Override
  public SerialDescriptor getDescriptor() {
    return descriptor;
  }

  @Override
  public void serialize(Encoder encoder, Object value) {
    // Void has no instances, so only null passes this cast; any other value throws
    // ClassCastException first.
    encodeVoid(encoder, (Void) value);
  }

  static {
    VoidSerializer instance = new VoidSerializer();
    INSTANCE = instance;
    // The descriptor comes from VoidDescriptorHolder rather than being built here.
    descriptor = VoidDescriptorHolder.DESCRIPTOR;
  }
}
