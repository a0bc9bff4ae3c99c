/*
 * Encodes an optional uniffi.livekit_datatrack.Reason as a one-byte presence tag, followed by the
 * Reason as written by ReasonConverter when one is present. allocationSize, write and read all
 * follow that layout. The Object overloads cast and forward to the typed methods.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;


public final class NullableConverter implements RustBufferConverter {
  public static final NullableConverter INSTANCE = new NullableConverter();

  public RustBuffer.ByValue lowerIntoBuffer(Object value) {
    return lowerIntoBuffer((uniffi.livekit_datatrack.Reason) value);
  }

  @Override
  public void write(Object value, ByteBuffer buf) {
    write((uniffi.livekit_datatrack.Reason) value, buf);
  }

  @Override
  public long allocationSize(Object value) {
    return allocationSize((uniffi.livekit_datatrack.Reason) value);
  }

  @Override
  public Object lift(Object value) {
    return lift((RustBuffer.ByValue) value);
  }

  public Object liftValue(RustBuffer.ByValue value) {
    return lift(value);
  }

  @Override
  public RustBuffer.ByValue lower(Object value) {
    return lower((uniffi.livekit_datatrack.Reason) value);
  }

  @Override
  public uniffi.livekit_datatrack.Reason liftFromBuffer(RustBuffer.ByValue rustBuffer) {
    return (uniffi.livekit_datatrack.Reason) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rustBuffer);
  }

  public RustBuffer.ByValue lowerIntoBuffer(uniffi.livekit_datatrack.Reason reason) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, reason);
  }

  @Override
  public uniffi.livekit_datatrack.Reason read(ByteBuffer buf) {
    // Only a tag of 0 means null; any other tag byte is taken as present and the Reason is read
    // after it.
    if (buf.get() == 0) {
      return null;
    }
    return uniffi.livekit_datatrack.ReasonConverter.INSTANCE.read(buf);
  }

  public long allocationSize(uniffi.livekit_datatrack.Reason value) {
    if (value == null) {
      // A null value takes just the tag byte.
      return 1L;
    }
    // For example, a Reason that ReasonConverter sizes at 4 bytes needs 5 bytes in total, counting
    // the tag.
    return uniffi.livekit_datatrack.ReasonConverter.INSTANCE.allocationSize(value) + 1L;
  }

  public void write(uniffi.livekit_datatrack.Reason value, ByteBuffer buf) {
    if (value == null) {
      // Tag 0 with nothing after it.
      buf.put((byte) 0);
    } else {
      // Tag 1, followed by the encoded Reason.
      buf.put((byte) 1);
      uniffi.livekit_datatrack.ReasonConverter.INSTANCE.write(value, buf);
    }
  }

  public uniffi.livekit_datatrack.Reason lift(RustBuffer.ByValue value) {
    return (uniffi.livekit_datatrack.Reason) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
  }

  public RustBuffer.ByValue lower(uniffi.livekit_datatrack.Reason value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
  }
}
