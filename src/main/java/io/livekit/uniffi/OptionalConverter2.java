/*
 * Adds a presence tag in front of HandleTwoConverter's encoding so that a TextStreamReader may be
 * absent. The lift and lower methods pass this converter to RustBufferConverterHelpers, and the
 * Object overloads only cast and forward to the typed ones.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;


/**
 * Encodes a nullable TextStreamReader as a tag byte: 0 for null, or 1 followed by the HandleTwoConverter
 * payload.
 */
public final class OptionalConverter2 implements RustBufferConverter {
   public static final OptionalConverter2 INSTANCE = new OptionalConverter2();

   public RustBuffer.ByValue lowerToBuffer(Object value) {
      return lowerToBuffer((TextStreamReader)value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      write((TextStreamReader)value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return allocationSize((TextStreamReader)value);
   }

   @Override
   public Object lift(Object value) {
      return lift((RustBuffer.ByValue)value);
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return lift(value);
   }

   public TextStreamReader lift(RustBuffer.ByValue value) {
      return (TextStreamReader)RustBufferConverter.RustBufferConverterHelpers.liftWith(this, value);
   }

   @Override
   public TextStreamReader liftFromBuffer(RustBuffer.ByValue value) {
      return (TextStreamReader)RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, value);
   }

   public RustBuffer.ByValue lower(TextStreamReader value) {
      return RustBufferConverter.RustBufferConverterHelpers.<TextStreamReader>lowerWith(this, value);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return lower((TextStreamReader)value);
   }

   public RustBuffer.ByValue lowerToBuffer(TextStreamReader value) {
      return RustBufferConverter.RustBufferConverterHelpers.<TextStreamReader>lowerChecked(this, value);
   }

   @Override
   public TextStreamReader read(ByteBuffer buf) {
      // Only a zero tag means null. Any other byte value, not just 1, is taken as present, and the
      // payload is then read.
      return buf.get() == (byte)0 ? null : HandleTwoConverter.INSTANCE.read(buf);
   }

   public void write(TextStreamReader value, ByteBuffer buf) {
      if (value == null) {
         buf.put((byte)0);
      } else {
         buf.put((byte)1);
         // The tag goes in before the payload so that read can decide from the first byte alone.
         HandleTwoConverter.INSTANCE.write(value, buf);
      }
   }

   public long allocationSize(TextStreamReader value) {
      if (value == null) {
         // A null value takes only the tag byte. Otherwise the size is the payload plus one, so if
         // HandleTwoConverter reports 8 the total is 9.
         return 1L;
      } else {
         return HandleTwoConverter.INSTANCE.allocationSize(value) + 1L;
      }
   }
}
