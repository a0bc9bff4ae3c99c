/*
 * Encodes a Pair of OutgoingDataStreamManager and OutgoingPacketQueue in the Rust buffer format,
 * handling the first field with LongHandleConverter and the second with TrackHandleConverter. The
 * Object overloads cast their argument and forward to the typed methods. Those pass this converter
 * to RustBufferConverterHelpers for whole-buffer lifting and lowering, which drives read and
 * write. read and write must visit the fields in the same order, or a written pair will not read
 * back unchanged.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import kotlin.Pair;

/**
 * Converts a pair (kotlin.Pair) as its first field followed directly by its second. Each field is encoded
 * by its own converter.
 */
public final class MixedPairConverter implements RustBufferConverter {
  public static final MixedPairConverter INSTANCE = new MixedPairConverter();

  /**
   * Casts an untyped value, so anything that is not a Pair fails with ClassCastException.
   */
  public RustBuffer.ByValue lowerIntoBuffer(Object value) {
    return lowerIntoBuffer((Pair<OutgoingDataStreamManager, OutgoingPacketQueue>) value);
  }

  @Override
  public void write(Object value, ByteBuffer buf) {
    write((Pair<OutgoingDataStreamManager, OutgoingPacketQueue>) value, buf);
  }

  @Override
  public long allocationSize(Object value) {
    return allocationSize((Pair<OutgoingDataStreamManager, OutgoingPacketQueue>) value);
  }

  @Override
  public Object lift(Object value) {
    return lift((RustBuffer.ByValue) value);
  }

  /**
   * Same as lift(RustBuffer.ByValue), but declared with an Object return type.
   */
  public Object liftValue(RustBuffer.ByValue value) {
    return lift(value);
  }

  @Override
  public RustBuffer.ByValue lower(Object value) {
    return lower((Pair<OutgoingDataStreamManager, OutgoingPacketQueue>) value);
  }

  @Override
  public Pair<OutgoingDataStreamManager, OutgoingPacketQueue> liftFromBuffer(RustBuffer.ByValue rustBuffer) {
    return (Pair<OutgoingDataStreamManager, OutgoingPacketQueue>) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rustBuffer);
  }

  public RustBuffer.ByValue lowerIntoBuffer(Pair<OutgoingDataStreamManager, OutgoingPacketQueue> value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
  }

  @Override
  public Pair<OutgoingDataStreamManager, OutgoingPacketQueue> read(ByteBuffer buf) {
    // Java evaluates constructor arguments left to right, so the first field is read before the
    // second, matching write.
    return new Pair<OutgoingDataStreamManager, OutgoingPacketQueue>(LongHandleConverter.INSTANCE.read(buf), TrackHandleConverter.INSTANCE.read(buf));
  }

  public long allocationSize(Pair<OutgoingDataStreamManager, OutgoingPacketQueue> value) {
    // Nothing separates the fields, so the size is exactly the sum of both field sizes.
    return LongHandleConverter.INSTANCE.allocationSize(value.getFirst()) + TrackHandleConverter.INSTANCE.allocationSize(value.getSecond());
  }

  public void write(Pair<OutgoingDataStreamManager, OutgoingPacketQueue> value, ByteBuffer buf) {
    LongHandleConverter.INSTANCE.write(value.getFirst(), buf);
    TrackHandleConverter.INSTANCE.write(value.getSecond(), buf);
  }

  public Pair<OutgoingDataStreamManager, OutgoingPacketQueue> lift(RustBuffer.ByValue value) {
    return (Pair<OutgoingDataStreamManager, OutgoingPacketQueue>) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
  }

  public RustBuffer.ByValue lower(Pair<OutgoingDataStreamManager, OutgoingPacketQueue> value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
  }
}
