/*
 * Moves a TextStreamWriter across the FFI as a raw 64-bit handle. Every lifting path ends in
 * newHandle, which wraps the long with HandleMarker.INSTANCE. Every lowering path starts from
 * cloneHandle on the writer.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HandleMarker;

public final class HandleFourConverter implements FfiConverter<TextStreamWriter, Long> {
   @NotNull
   public static final HandleFourConverter INSTANCE = new HandleFourConverter();

   /**
    * Fixed at 8 because write stores exactly one putLong and read consumes exactly one getLong.
    */
   @Override
   public long allocationSize(@NotNull TextStreamWriter value) {
      return 8L;
   }

   @Override
   @NotNull
   public TextStreamWriter lift(Long value) {
      return this.newHandle(value.longValue());
   }

   @NotNull
   public TextStreamWriter newHandle(long value) {
      return new TextStreamWriter(HandleMarker.INSTANCE, value);
   }

   @Override
   @Nullable
   public TextStreamWriter liftFromBuffer(@NotNull RustBuffer.ByValue value) {
      // The RustBuffer case is left to FfiConverterHelpers.lift, which is given this converter.
      return FfiConverterHelpers.lift(this, value);
   }

   @Override
   @Nullable
   public Long lower(@NotNull TextStreamWriter value) {
      // Returns the result of cloneHandle, boxed as a Long for the FFI signature.
      return value.cloneHandle();
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull TextStreamWriter value) {
      return FfiConverterHelpers.lower(this, value);
   }

   @Override
   @Nullable
   public TextStreamWriter read(@NotNull ByteBuffer buf) {
      return this.newHandle(buf.getLong());
   }

   @Override
   public void write(@NotNull TextStreamWriter value, @NotNull ByteBuffer buf) {
      buf.putLong(this.lower(value).longValue());
   }
}
