/*
 * Converts DataRecord values to and from the bytes carried in a RustBuffer. Each value is laid out
 * as three fields end to end: a string, then the encoding written by OptionalObjectConverter2,
 * then that of OptionalConverter2. read, write and allocationSize each visit the fields in that
 * same order and hand each field to its own converter, so the byte layout is defined by those
 * three converters. Whole-buffer lifting and lowering go through the RustBufferConverterHelpers
 * methods, with this converter passed in.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.DataRecord;
import unnamed.Sizes;

public final class DataRecordConverter implements RustBufferConverter {
   public static final DataRecordConverter INSTANCE = new DataRecordConverter();

   // Untyped overrides that delegate to the typed overloads below.
   public Object liftFromRustBuffer(Object value) {
      return this.liftFromRustBuffer((RustBuffer.ByValue)value);
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return this.liftFromRustBuffer(value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
      return this.lowerIntoRustBuffer((DataRecord)value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      this.write((DataRecord)value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return this.allocationSize((DataRecord)value);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return this.lower((DataRecord)value);
   }

   /**
    * Fields are read in the order write puts them. Java evaluates constructor arguments left to
    * right, so swapping the arguments would misread the buffer.
    */
   @Override
   public DataRecord read(ByteBuffer buf) {
      return new DataRecord(StringConverter.INSTANCE.read(buf),
              OptionalObjectConverter2.INSTANCE.read(buf)
              , OptionalConverter2.INSTANCE.read(buf)
      );
   }

   /**
    * Sums the three field sizes, passing each addition through Sizes.checked. For example, the
    * string "ab" contributes 2*3+4 = 10 bytes before the two optional fields are added.
    */
   public long allocationSize(DataRecord value) {
      long totalSize = StringConverter.INSTANCE.allocationSize(value.getFirst());
      totalSize = Sizes.checked(totalSize + OptionalObjectConverter2.INSTANCE.allocationSize(value.getSecond()));
      totalSize = Sizes.checked(totalSize + OptionalConverter2.INSTANCE.allocationSize(value.getThird()));
      return totalSize;
   }

   /**
    * The buffer needs room for allocationSize(value) bytes from its position; each converter
    * advances the position past its own field.
    */
   public void write(DataRecord value, ByteBuffer buf) {
      StringConverter.INSTANCE.write(value.getFirst(), buf);
      OptionalObjectConverter2.INSTANCE.write(value.getSecond(), buf);
      OptionalConverter2.INSTANCE.write(value.getThird(), buf);
   }

   public DataRecord liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return (DataRecord) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, rbuf);
   }

   public RustBuffer.ByValue lower(DataRecord value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   public DataRecord liftFromBuffer(RustBuffer.ByValue rbuf) {
      return (DataRecord) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rbuf);
   }

   public RustBuffer.ByValue lowerIntoRustBuffer(DataRecord v) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, v);
   }
}
