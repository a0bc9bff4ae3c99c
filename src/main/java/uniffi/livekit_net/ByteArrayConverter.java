/*
 * Serializes an optional byte array for the native library. read and write put one flag byte ahead
 * of the bytes, which BytesConverter then handles, and allocationSize reserves room for that flag.
 * The lift and lower methods route through FfiConverter.ConverterHelpers to the shared Converter
 * defaults.
 */
package uniffi.livekit_net;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import unnamed.UnsignedLong;

/* Converts nullable byte arrays, prefixed with a presence flag byte. */
public final class ByteArrayConverter implements FfiConverter<byte[]> {
  public static final ByteArrayConverter INSTANCE = new ByteArrayConverter();

  @Override
  public byte[] lift(RustBuffer.ByValue value) {
    return liftFromBuffer(value);
  }

  public long allocationSize(byte[] value) {
    // A null array is only the flag byte, so it needs exactly 1 byte.
    if (value == null) {
      return 1L;
    }
    return Sizes.checked(BytesConverter.INSTANCE.allocationSize(value) + 1L);
  }

  @Override
  public byte[] liftFromBuffer(RustBuffer.ByValue value) {
    return FfiConverter.ConverterHelpers.lift(this, value);
  }

  @Override
  public byte[] liftFromRustBuffer(RustBuffer.ByValue value) {
    return FfiConverter.ConverterHelpers.liftWithChecks(this, value);
  }

  @Override
  public RustBuffer.ByValue lower(byte[] value) {
    return FfiConverter.ConverterHelpers.lower(this, value);
  }

  @Override
  public RustBuffer.ByValue lowerIntoRustBuffer(byte[] value) {
    return FfiConverter.ConverterHelpers.lowerWithChecks(this, value);
  }

  @Override
  public byte[] read(ByteBuffer buffer) {
    // Only 0 means absent, and any other flag value is taken as present. read must consume the
    // flag before the bytes, just as write emits it.
    if (buffer.get() == 0) {
      return null;
    }
    return BytesConverter.INSTANCE.read(buffer);
  }

  @Override
  public void write(byte[] value, ByteBuffer buffer) {
    if (value == null) {
      buffer.put((byte) 0);
      return;
    }
    buffer.put((byte) 1);
    BytesConverter.INSTANCE.write(value, buffer);
  }
}
