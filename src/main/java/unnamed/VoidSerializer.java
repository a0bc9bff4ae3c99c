package unnamed;

import kotlinx.serialization.internal.NothingSerialDescriptor;

import kotlinx.serialization.SerializationException;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.descriptors.SerialDescriptor;
import kotlinx.serialization.encoding.Decoder;
import kotlinx.serialization.encoding.Encoder;

/**
 * Serializer for a type with no instances: decoding and encoding both throw SerializationException.
 */
public final class VoidSerializer implements KSerializer {
  public static final VoidSerializer INSTANCE;

  public static final SerialDescriptor descriptor;

  public VoidSerializer() {
  }

  @Override
  public Void deserialize(Decoder decoder) {
    throw new SerializationException("'kotlin.Nothing' does not have instances");
  }

  public void encodeVoid(Encoder encoder, Void value) {
    throw new SerializationException("'kotlin.Nothing' cannot be serialized");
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
    // The descriptor is the shared Nothing descriptor rather than one built here.
    descriptor = NothingSerialDescriptor.INSTANCE;
  }
}
