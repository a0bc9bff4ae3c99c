/*
 * Encodes a Pair of ElementOne and IncomingStreamQueue in the Rust buffer format, giving the first
 * field to ElementOneConverter and the second to HandleOneConverter. The Object overloads make
 * unchecked casts and forward to the typed methods. lift and lower hand this converter to
 * RustBufferConverterHelpers, which drive read and write over a whole buffer. Any change to the
 * field order in write needs the same change in read.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import kotlin.Pair;
import unnamed.ElementOne;

/**
 * Converts a pair (kotlin.Pair) to and from its buffer form: the first field followed directly by the
 * second, with no length or tag between them.
 */
public final class RecordPairConverter implements RustBufferConverter {
  public static final RecordPairConverter INSTANCE = new RecordPairConverter();

  /**
   * At run time only the Pair class is checked; wrong element types fail later, when the element
   * converters receive them.
   */
  public RustBuffer.ByValue lowerIntoBuffer(Object value) {
    return lowerIntoBuffer((Pair<ElementOne, IncomingStreamQueue>) value);
  }

  @Override
  public void write(Object value, ByteBuffer buf) {
    write((Pair<ElementOne, IncomingStreamQueue>) value, buf);
  }

  @Override
  public long allocationSize(Object value) {
    return allocationSize((Pair<ElementOne, IncomingStreamQueue>) value);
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
    return lower((Pair<ElementOne, IncomingStreamQueue>) value);
  }

  @Override
  public Pair<ElementOne, IncomingStreamQueue> liftFromBuffer(RustBuffer.ByValue rustBuffer) {
    return (Pair<ElementOne, IncomingStreamQueue>) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rustBuffer);
  }

  public RustBuffer.ByValue lowerIntoBuffer(Pair<ElementOne, IncomingStreamQueue> value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
  }

  @Override
  public Pair<ElementOne, IncomingStreamQueue> read(ByteBuffer buf) {
    // Arguments are evaluated left to right, so ElementOne is read before the queue, mirroring
    // write.
    return new Pair<ElementOne, IncomingStreamQueue>(ElementOneConverter.INSTANCE.read(buf), HandleOneConverter.INSTANCE.read(buf));
  }

  public long allocationSize(Pair<ElementOne, IncomingStreamQueue> value) {
    // No length or tag is added, so the total is exactly the two element sizes.
    return ElementOneConverter.INSTANCE.allocationSize(value.getFirst()) + HandleOneConverter.INSTANCE.allocationSize(value.getSecond());
  }

  public void write(Pair<ElementOne, IncomingStreamQueue> value, ByteBuffer buf) {
    // First field first, in the order read expects.
    ElementOneConverter.INSTANCE.write(value.getFirst(), buf);
    HandleOneConverter.INSTANCE.write(value.getSecond(), buf);
  }

  public Pair<ElementOne, IncomingStreamQueue> lift(RustBuffer.ByValue value) {
    return (Pair<ElementOne, IncomingStreamQueue>) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
  }

  public RustBuffer.ByValue lower(Pair<ElementOne, IncomingStreamQueue> value) {
    return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
  }
}
