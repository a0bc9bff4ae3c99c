/*
 * Carries a LocalDataTrackManager across the FFI as one 64-bit handle. lift, newHandle and read
 * all build a fresh LocalDataTrackManager around a long with HandleMarker.INSTANCE, while lower
 * and write take the long from cloneHandle. The buffer form is just that long, so allocationSize
 * returns 8 for any value.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HandleMarker;

public final class HandleFiveConverter implements FfiConverter<LocalDataTrackManager, Long> {
   @NotNull
   public static final HandleFiveConverter INSTANCE = new HandleFiveConverter();

   @Override
   public long allocationSize(@NotNull LocalDataTrackManager value) {
      return 8L;
   }

   @Override
   @NotNull
   public LocalDataTrackManager lift(Long value) {
      return this.newHandle(value.longValue());
   }

   @NotNull
   public LocalDataTrackManager newHandle(long value) {
      return new LocalDataTrackManager(HandleMarker.INSTANCE, value);
   }

   @Override
   @Nullable
   public LocalDataTrackManager liftFromBuffer(@NotNull RustBuffer.ByValue value) {
      return FfiConverterHelpers.lift(this, value);
   }

   @Override
   @Nullable
   public Long lower(@NotNull LocalDataTrackManager value) {
      return value.cloneHandle();
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull LocalDataTrackManager value) {
      return FfiConverterHelpers.lower(this, value);
   }

   @Override
   @Nullable
   public LocalDataTrackManager read(@NotNull ByteBuffer buf) {
      return this.newHandle(buf.getLong());
   }

   @Override
   public void write(@NotNull LocalDataTrackManager value, @NotNull ByteBuffer buf) {
      // The handle is written through lower, so the buffer holds what cloneHandle returns, not a
      // value read directly from a field.
      buf.putLong(this.lower(value).longValue());
   }
}
