package io.livekit.uniffi;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HandleMarker;

/**
 * Passes a HandleBackedObject across the FFI as its handle. allocationSize stays 8 to match
 * putLong and getLong.
 */
public final class HandleTwoConverter implements FfiConverter<HandleBackedObject, Long> {
   @NotNull
   public static final HandleTwoConverter INSTANCE = new HandleTwoConverter();

   @Override
   public long allocationSize(@NotNull HandleBackedObject value) {
      return 8L;
   }

   @Override
   @NotNull
   public HandleBackedObject lift(Long value) {
      return this.newHandle(value.longValue());
   }

   @NotNull
   public HandleBackedObject newHandle(long value) {
      return new HandleBackedObject(HandleMarker.INSTANCE, value);
   }

   @Override
   @Nullable
   public HandleBackedObject liftFromBuffer(@NotNull RustBuffer.ByValue value) {
      return FfiConverterHelpers.lift(this, value);
   }

   /**
    * Returns what cloneHandle gives, not a stored field, so write and lowerIntoRustBuffer send
    * that same value.
    */
   @Override
   @Nullable
   public Long lower(@NotNull HandleBackedObject value) {
      return value.cloneHandle();
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull HandleBackedObject value) {
      return FfiConverterHelpers.lower(this, value);
   }

   /**
    * Each read wraps the handle in a new HandleBackedObject, so two reads of one handle give two
    * objects.
    */
   @Override
   @Nullable
   public HandleBackedObject read(@NotNull ByteBuffer buf) {
      return this.newHandle(buf.getLong());
   }

   @Override
   public void write(@NotNull HandleBackedObject value, @NotNull ByteBuffer buf) {
      buf.putLong(this.lower(value).longValue());
   }
}
