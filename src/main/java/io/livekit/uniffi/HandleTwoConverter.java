package io.livekit.uniffi;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HandleMarker;

/**
 * Passes a TextStreamReader across the FFI as its handle. allocationSize stays 8 to match
 * putLong and getLong.
 */
public final class HandleTwoConverter implements FfiConverter<TextStreamReader, Long> {
   @NotNull
   public static final HandleTwoConverter INSTANCE = new HandleTwoConverter();

   @Override
   public long allocationSize(@NotNull TextStreamReader value) {
      return 8L;
   }

   @Override
   @NotNull
   public TextStreamReader lift(Long value) {
      return this.newHandle(value.longValue());
   }

   @NotNull
   public TextStreamReader newHandle(long value) {
      return new TextStreamReader(HandleMarker.INSTANCE, value);
   }

   @Override
   @Nullable
   public TextStreamReader liftFromBuffer(@NotNull RustBuffer.ByValue value) {
      return FfiConverterHelpers.lift(this, value);
   }

   /**
    * Returns what cloneHandle gives, not a stored field, so write and lowerIntoRustBuffer send
    * that same value.
    */
   @Override
   @Nullable
   public Long lower(@NotNull TextStreamReader value) {
      return value.cloneHandle();
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull TextStreamReader value) {
      return FfiConverterHelpers.lower(this, value);
   }

   /**
    * Each read wraps the handle in a new TextStreamReader, so two reads of one handle give two
    * objects.
    */
   @Override
   @Nullable
   public TextStreamReader read(@NotNull ByteBuffer buf) {
      return this.newHandle(buf.getLong());
   }

   @Override
   public void write(@NotNull TextStreamReader value, @NotNull ByteBuffer buf) {
      buf.putLong(this.lower(value).longValue());
   }
}
