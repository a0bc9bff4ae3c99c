/*
 * Maps LogForwardLevel enum constants to and from a 4-byte int in a RustBuffer, where the int is
 * the constant's ordinal plus one. read and write stay inverses only while the enum's declaration
 * order is unchanged, because reordering or inserting constants shifts every later wire number.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.RuntimeExceptionThrower;

public final class LogForwardLevelConverter implements RustBufferConverter {
   public static final LogForwardLevelConverter INSTANCE = new LogForwardLevelConverter();

   // Untyped overrides that delegate to the typed overloads below.
   public Object liftFromRustBuffer(Object value) {
      return this.liftFromRustBuffer((RustBuffer.ByValue)value);
   }

   public Object liftToObject(RustBuffer.ByValue value) {
      return this.liftFromRustBuffer(value);
   }

   @Override
   public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
      return this.lowerIntoRustBuffer((LogForwardLevel)value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      this.write((LogForwardLevel)value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return this.allocationSize((LogForwardLevel)value);
   }

   @Override
   public RustBuffer.ByValue lower(Object value) {
      return this.lower((LogForwardLevel)value);
   }

   @Override
   public LogForwardLevel read(ByteBuffer buf) {
      LogForwardLevel level;
      try {
         // Subtracting 1 undoes write's offset, so 1 gives values()[0], the first declared
         // constant. An input of 0, a negative number or one past the count raises
         // ArrayIndexOutOfBoundsException, which is caught below.
         level = LogForwardLevel.values()[buf.getInt() - 1];
      } catch (IndexOutOfBoundsException e) {
         // The original exception is passed along as the cause; the null assignment only satisfies
         // definite assignment.
         RuntimeExceptionThrower.throwRuntime("invalid enum value, something is very wrong!!", e);
         level = null;
      }

      return level;
   }

   public long allocationSize(LogForwardLevel value) {
      return 4L;
   }

   public void write(LogForwardLevel value, ByteBuffer buf) {
      // For example, the third declared constant has ordinal 2 and is written as 3. A null value
      // throws NullPointerException at ordinal().
      buf.putInt(value.ordinal() + 1);
   }

   public LogForwardLevel liftFromRustBuffer(RustBuffer.ByValue rbuf) {
      return (LogForwardLevel) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, rbuf);
   }

   public RustBuffer.ByValue lower(LogForwardLevel value) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
   }

   @Override
   public LogForwardLevel liftFromBuffer(RustBuffer.ByValue rbuf) {
      return (LogForwardLevel) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rbuf);
   }

   public RustBuffer.ByValue lowerIntoRustBuffer(LogForwardLevel v) {
      return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, v);
   }
}
