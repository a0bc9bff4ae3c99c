/*
 * Uses the same tag-byte layout for a nullable Map<String, String>. Null is tag 0 with nothing
 * after it; otherwise tag 1 is followed by StringMapConverter's encoding. An empty map counts as
 * present, so it still carries tag 1 and its encoding.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;
import java.util.Map;

import unnamed.Sizes;

public final class OptionalStringMapConverter implements RustBufferConverter {
   public static final OptionalStringMapConverter INSTANCE = new OptionalStringMapConverter();

   // Untyped overrides that delegate to the typed overloads below.
   public Object liftFromRustBuffer(Object value) {
      return this.liftFromRustBuffer((RustBuffer.ByValue)value);
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return this.liftFromRustBuffer(value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
      return this.lowerIntoRustBuffer((Map<String, String> )value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      this.write((Map<String, String> )value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return this.allocationSize((Map<String, String> )value);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return this.lower((Map<String, String> )value);
   }

   @Override
   public Map<String, String> read(ByteBuffer buf) {
      // Reads exactly one tag byte. Any nonzero value counts as present, and the map is then read
      // from the following bytes.
      if (buf.get() == (byte)0) {
         return null;
      } else {
         return StringMapConverter.INSTANCE.read(buf);
      }
   }

   public long allocationSize(Map<String, String> value) {
      if (value == null) {
         // Null costs only the tag byte.
         return 1L;
      }
      long sizeForValue = StringMapConverter.INSTANCE.allocationSize(value);
      // The inner size plus one tag byte; for example, a 40-byte map gives 41.
      return Sizes.checked(sizeForValue + 1L);
   }

   public void write(Map<String, String> value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         // The tag must come before the map, because read checks it before calling
         // StringMapConverter.
         StringMapConverter.INSTANCE.write(value, buf);
      }
   }

   public Map<String, String> liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return (Map<String,String>) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, rbuf);
   }

   public RustBuffer.ByValue lower(Map<String, String> value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   public Map<String, String> liftFromBuffer(RustBuffer.ByValue rbuf) {
      return (Map<String,String>) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rbuf);
   }

   public RustBuffer.ByValue lowerIntoRustBuffer(Map<String, String> v) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, v);
   }

}
