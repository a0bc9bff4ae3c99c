/*
 * Encodes a nullable list of byte arrays as one tag byte, followed when present by the list's own
 * encoding from BytesListConverter. Null is written as tag 0 alone. A non-null list, even an empty
 * one, gets tag 1 and then its encoding, so an empty list and an absent one stay distinct.
 * allocationSize mirrors write by adding the one tag byte to the inner size.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;
import java.util.List;

import unnamed.Sizes;

public final class OptionalByteArrayListConverter implements RustBufferConverter {
   public static final OptionalByteArrayListConverter INSTANCE = new OptionalByteArrayListConverter();

   // Untyped overrides that delegate to the typed overloads below.
   public Object liftFromRustBuffer(Object value) {
      return this.liftFromRustBuffer((RustBuffer.ByValue)value);
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return this.liftFromRustBuffer(value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
      return this.lowerIntoRustBuffer((List<byte[]>)value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      this.write((List<byte[]>)value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return this.allocationSize((List<byte[]>)value);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return this.lower((List<byte[]>)value);
   }

   @Override
   public List<byte[]> read(ByteBuffer buf) {
      // Any tag other than 0 counts as present, not only 1. The tag byte is consumed either way,
      // so the position lands on the next field.
      if (buf.get() == (byte)0) {
         return null;
      } else {
         return BytesListConverter.INSTANCE.read(buf);
      }
   }

   public long allocationSize(List<byte[]> value) {
      if (value == null) {
         // Only the tag byte is written for null.
         return 1L;
      }
      long sizeForValue = BytesListConverter.INSTANCE.allocationSize(value);
      // For example, an inner size of 20 bytes gives 21.
      return Sizes.checked(sizeForValue + 1L);
   }

   public void write(List<byte[]> value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         // Writing goes through BytesListConverter.writeList, while reading goes through
         // BytesListConverter.read.
         BytesListConverter.INSTANCE.writeList(value, buf);
      }
   }

   public List<byte[]> liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return (List<byte[]>) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, rbuf);
   }

   public RustBuffer.ByValue lower(List<byte[]> value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   public List<byte[]> liftFromBuffer(RustBuffer.ByValue rbuf) {
      return (List<byte[]>) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rbuf);
   }

   public RustBuffer.ByValue lowerIntoRustBuffer(List<byte[]> v) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, v);
   }

}
