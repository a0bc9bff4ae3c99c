/*
 * Maps a Java Integer to the same 32-bit integer on the FFI side with no conversion. lift and
 * lower return the value itself, and the buffer form is one putInt or getInt. lowerIntoRustBuffer
 * runs through lowerToBuffer into FfiConverterHelpers.lower.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class IntConverter implements FfiConverter<Integer, Integer> {
   public static final IntConverter INSTANCE = new IntConverter();

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(Integer value) {
      return lowerToBuffer(value.intValue());
   }

   @Override
   public void write(Integer value, @NotNull ByteBuffer buf) {
      writeInt(value.intValue(), buf);
   }

   @Override
   public long allocationSize(Integer value) {
      return byteSize(value.intValue());
   }

   @Override
   public Integer lift(Integer value) {
      return boxInt(value.intValue());
   }

   /**
    * Four bytes for any value, the width of putInt in writeInt; a value such as -1 still takes 4.
    */
   public long byteSize(int value) { return 4L; }

   @Nullable
   public Integer boxInt(int value) {
      return value;
   }

   @Override
   @Nullable
   public Integer liftFromBuffer(@NotNull RustBuffer.ByValue value) {
      return FfiConverterHelpers.lift(this, value);
   }

   public Integer lowerInt(int value) {
      return value;
   }

   @NotNull
   public RustBuffer.ByValue lowerToBuffer(int value) {
      return FfiConverterHelpers.lower(this, value);
   }

   @Override
   @Nullable
   public Integer read(@NotNull ByteBuffer buf) {
      // Takes 4 bytes from buf, so it must stay in step with writeInt and byteSize.
      return buf.getInt();
   }

   @Override
   public Integer lower(Integer value) {
      return lowerInt(value.intValue());
   }

   public void writeInt(int value, @NotNull ByteBuffer buf) {
      buf.putInt(value);
   }

}
