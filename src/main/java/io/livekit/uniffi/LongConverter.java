/*
 * Maps a Java Long to the same 64-bit integer on the FFI side unchanged. lift and lower unbox and
 * rebox without altering bits, and the buffer form is a single putLong or getLong.
 * lowerIntoRustBuffer hands off through lowerToBuffer to FfiConverterHelpers.lower.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class LongConverter implements FfiConverter<Long, Long> {
   public static final LongConverter INSTANCE = new LongConverter();

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(Long value) {
      return lowerToBuffer(value.longValue());
   }

   @Override
   public void write(Long value, @NotNull ByteBuffer buf) {
      writeLong(value.longValue(), buf);
   }

   @Override
   public long allocationSize(Long value) {
      return byteSize(value.longValue());
   }

   @Override
   public Long lift(Long value) {
      return boxLong(value.longValue());
   }

   /**
    * Constant 8, the width of putLong; Long.MIN_VALUE and 0 both take 8 bytes.
    */
   public long byteSize(long value) { return 8L; }

   @Nullable
   public Long boxLong(long value) {
      return value;
   }

   @Override
   @Nullable
   public Long liftFromBuffer(@NotNull RustBuffer.ByValue value) {
      return FfiConverterHelpers.lift(this, value);
   }

   public Long lowerLong(long value) {
      return value;
   }

   @NotNull
   public RustBuffer.ByValue lowerToBuffer(long value) {
      return FfiConverterHelpers.lower(this, value);
   }

   @Override
   @Nullable
   public Long read(@NotNull ByteBuffer buf) {
      // Consumes exactly the 8 bytes writeLong produces, so the two must change together.
      return buf.getLong();
   }

   @Override
   public Long lower(Long value) {
      return lowerLong(value.longValue());
   }

   public void writeLong(long value, @NotNull ByteBuffer buf) {
      buf.putLong(value);
   }

}
