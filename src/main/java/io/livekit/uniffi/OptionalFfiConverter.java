/*
 * Encodes a PairRecord that may be null, using a one-byte presence flag: 0 means null, and 1 is
 * followed by the record's own encoding from PairRecordConverter. allocationSize, write and read
 * all share this layout, and the Object overloads and the lift and lower methods cast and forward
 * to them.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.PairRecord;
import unnamed.Sizes;

public final class OptionalFfiConverter implements RustBufferConverter {
   public static final OptionalFfiConverter INSTANCE = new OptionalFfiConverter();

   public RustBuffer.ByValue lowerToBuffer(Object value) {
      return lowerToBuffer((PairRecord) value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      write((PairRecord) value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return allocationSize((PairRecord) value);
   }

   @Override
   public Object lift(Object value) {
      return lift((RustBuffer.ByValue) value);
   }

   public Object liftRustBuffer(RustBuffer.ByValue byValue) {
      return lift(byValue);
   }

   public PairRecord lift(RustBuffer.ByValue byValue) {
      return (PairRecord) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, byValue);
   }

   @Override
   public PairRecord liftFromBuffer(RustBuffer.ByValue byValue) {
      return (PairRecord) FfiConverter.FfiConverterHelpers.lift(this, byValue);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return lower((PairRecord) value);
   }

   public RustBuffer.ByValue lower(PairRecord value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   public RustBuffer.ByValue lowerToBuffer(PairRecord value) {
      return FfiConverter.FfiConverterHelpers.lower(this, value);
   }

   public long allocationSize(PairRecord value) {
      // Null takes 1 byte, just the flag. Otherwise the flag adds 1 to the record's size, so a
      // record that needs 16 bytes yields 17.
      return value == null ? 1L : Sizes.checked(1L + PairRecordConverter.INSTANCE.allocationSize(value));
   }

   public void write(PairRecord value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         PairRecordConverter.INSTANCE.write(value, buf);
      }
   }

   @Override
   public PairRecord read(ByteBuffer buf) {
      // Any non-zero flag byte counts as present, not only 1. A 0 flag consumes nothing further
      // from the buffer.
      return buf.get() == 0 ? null : PairRecordConverter.INSTANCE.read(buf);
   }
}
