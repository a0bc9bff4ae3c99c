/*
 * Turns a LocalDataTrack into its 64-bit FFI handle and back. lower and write take the handle from
 * cloneHandle. lift and read pass a long to newHandle, which constructs a new LocalDataTrack
 * tagged with HandleMarker.INSTANCE, so the buffer form is always 8 bytes.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HandleMarker;

public final class HandleThreeConverter implements FfiConverter<LocalDataTrack, Long> {
   @NotNull
   public static final HandleThreeConverter INSTANCE = new HandleThreeConverter();

   @Override
   public long allocationSize(@NotNull LocalDataTrack value) {
      return 8L;
   }

   @Override
   @NotNull
   public LocalDataTrack lift(Long value) {
      return this.newHandle(value.longValue());
   }

   @NotNull
   public LocalDataTrack newHandle(long value) {
      return new LocalDataTrack(HandleMarker.INSTANCE, value);
   }

   @Override
   @Nullable
   public LocalDataTrack liftFromBuffer(@NotNull RustBuffer.ByValue value) {
      return FfiConverterHelpers.lift(this, value);
   }

   @Override
   @Nullable
   public Long lower(@NotNull LocalDataTrack value) {
      return value.cloneHandle();
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull LocalDataTrack value) {
      return FfiConverterHelpers.lower(this, value);
   }

   @Override
   @Nullable
   public LocalDataTrack read(@NotNull ByteBuffer buf) {
      return this.newHandle(buf.getLong());
   }

   @Override
   public void write(@NotNull LocalDataTrack value, @NotNull ByteBuffer buf) {
      // Unboxes the Long from lower and writes it with putLong, the exact counterpart of getLong
      // in read.
      buf.putLong(this.lower(value).longValue());
   }
}
