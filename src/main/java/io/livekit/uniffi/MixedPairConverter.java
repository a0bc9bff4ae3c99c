package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.MixedPair;

/**
 * Converts a MixedPair as its first field followed directly by its second. Each field is encoded
 * by its own converter.
 */
public final class MixedPairConverter implements RustBufferConverter {
  public static final MixedPairConverter INSTANCE = new MixedPairConverter();

  public RustBuffer.ByValue lowerIntoBuffer(Object value) {
    return lowerIntoBuffer((MixedPair) value);
  }

  @Override
  public void write(Object value, ByteBuffer buf) {
    write((MixedPair) value, buf);
  }

  @Override
  public long allocationSize(Object value) {
    return allocationSize((MixedPair) value);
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
    return lower((MixedPair) value);
  }

  @Override
  public MixedPair liftFromBuffer(RustBuffer.ByValue rustBuffer) {
    return (MixedPair) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rustBuffer);
  }

  public RustBuffer.ByValue lowerIntoBuffer(MixedPair value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
  }

  @Override
  public MixedPair read(ByteBuffer buf) {
    // Arguments are evaluated left to right, so the fields are read in the order write emits them.
    // Swapping the reads would misread the buffer.
    return new MixedPair(LongHandleConverter.INSTANCE.read(buf), TrackHandleConverter.INSTANCE.read(buf));
  }

  public long allocationSize(MixedPair value) {
    // The total size is the two fields' sizes added together, because write emits nothing else.
    return LongHandleConverter.INSTANCE.allocationSize(value.getFirst()) + TrackHandleConverter.INSTANCE.allocationSize(value.getSecond());
  }

  public void write(MixedPair value, ByteBuffer buf) {
    LongHandleConverter.INSTANCE.write(value.getFirst(), buf);
    TrackHandleConverter.INSTANCE.write(value.getSecond(), buf);
  }

  public MixedPair lift(RustBuffer.ByValue value) {
    return (MixedPair) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
  }

  public RustBuffer.ByValue lower(MixedPair value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
  }
}
