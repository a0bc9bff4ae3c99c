/*
 * Encodes a ScalarPair as two strings, first then second, each written by StringConverter with
 * nothing added between them. The Object overloads cast and forward to the typed methods. lift and
 * lower run the typed read and write through RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ScalarPair;

public final class ScalarPairConverter implements RustBufferConverter {
  public static final ScalarPairConverter INSTANCE = new ScalarPairConverter();

  public RustBuffer.ByValue lowerIntoBuffer(Object value) {
    return lowerIntoBuffer((ScalarPair) value);
  }

  @Override
  public void write(Object value, ByteBuffer buf) {
    write((ScalarPair) value, buf);
  }

  @Override
  public long allocationSize(Object value) {
    return allocationSize((ScalarPair) value);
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
    return lower((ScalarPair) value);
  }

  @Override
  public ScalarPair liftFromBuffer(RustBuffer.ByValue rustBuffer) {
    return (ScalarPair) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rustBuffer);
  }

  public RustBuffer.ByValue lowerIntoBuffer(ScalarPair value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
  }

  @Override
  public ScalarPair read(ByteBuffer buf) {
    // Both fields use the same converter, so only left-to-right argument evaluation puts the first
    // string into the first field; swapping the calls would reverse the pair without any error.
    return new ScalarPair(StringConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf));
  }

  public long allocationSize(ScalarPair value) {
    StringConverter stringConverter = StringConverter.INSTANCE;
    // The total size is the two string sizes added together.
    return stringConverter.allocationSize(value.getFirst()) + stringConverter.allocationSize(value.getSecond());
  }

  public void write(ScalarPair value, ByteBuffer buf) {
    // Written in the same order read expects.
    StringConverter.INSTANCE.write(value.getFirst(), buf);
    StringConverter.INSTANCE.write(value.getSecond(), buf);
  }

  public ScalarPair lift(RustBuffer.ByValue value) {
    return (ScalarPair) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
  }

  public RustBuffer.ByValue lower(ScalarPair value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
  }
}
