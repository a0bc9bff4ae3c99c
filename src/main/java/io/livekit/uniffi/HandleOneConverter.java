/*
 * Converts an IncomingStreamQueue to and from the 64-bit handle that identifies it across the FFI.
 * The object side is built only by newHandle, from HandleMarker.INSTANCE and the long. The handle
 * side comes only from cloneHandle.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import unnamed.HandleMarker;

public final class HandleOneConverter implements FfiConverter<IncomingStreamQueue, Long> {
   @NotNull
   public static final HandleOneConverter INSTANCE = new HandleOneConverter();

   @Override
   public long allocationSize(@NotNull IncomingStreamQueue value) {
      return 8L;
   }

   @Override
   @NotNull
   public IncomingStreamQueue lift(Long value) {
      return this.newHandle(value.longValue());
   }

   @NotNull
   public IncomingStreamQueue newHandle(long value) {
      return new IncomingStreamQueue(HandleMarker.INSTANCE, value);
   }

   @Override
   @Nullable
   public IncomingStreamQueue liftFromBuffer(@NotNull RustBuffer.ByValue value) {
      return FfiConverterHelpers.lift(this, value);
   }

   @Override
   @Nullable
   public Long lower(@NotNull IncomingStreamQueue value) {
      return value.cloneHandle();
   }

   @Override
   @NotNull
   public RustBuffer.ByValue lowerIntoRustBuffer(@NotNull IncomingStreamQueue value) {
      // The RustBuffer path is handed to FfiConverterHelpers.lower together with this converter.
      return FfiConverterHelpers.lower(this, value);
   }

   @Override
   @Nullable
   public IncomingStreamQueue read(@NotNull ByteBuffer buf) {
      return this.newHandle(buf.getLong());
   }

   @Override
   public void write(@NotNull IncomingStreamQueue value, @NotNull ByteBuffer buf) {
      buf.putLong(this.lower(value).longValue());
   }
}
