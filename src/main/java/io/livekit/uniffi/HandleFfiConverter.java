/*
 * Converts RemoteDataTrack objects to and from the 64-bit native handles used on the Rust side,
 * either as a bare long or as 8 bytes in a buffer. Lowering passes on the result of the track's
 * cloneHandle, and lifting wraps a raw handle in a new RemoteDataTrack.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.NoHandle;

public final class HandleFfiConverter implements FfiConverter {
   public static final HandleFfiConverter INSTANCE = new HandleFfiConverter();

   public RustBuffer.ByValue lowerToBuffer(Object value) {
      return lowerToBuffer((RemoteDataTrack) value);
   }

   @Override
   public void write(Object value, ByteBuffer buf) {
      write((RemoteDataTrack) value, buf);
   }

   @Override
   public long allocationSize(Object value) {
      return allocationSize((RemoteDataTrack) value);
   }

   @Override
   public Object lift(Object value) {
      // The raw handle can arrive as any boxed Number and is read as a long before it is wrapped.
      return newHandle(((Number) value).longValue());
   }

   public RemoteDataTrack newHandle(long rawHandle) {
      return new RemoteDataTrack(NoHandle.INSTANCE, rawHandle);
   }

   public Long lower(RemoteDataTrack value) {
      return value.cloneHandle();
   }

   @Override
   public Object lower(Object value) {
      return lower((RemoteDataTrack) value);
   }

   @Override
   public RemoteDataTrack liftFromBuffer(RustBuffer.ByValue buf) {
      return (RemoteDataTrack)FfiConverter.FfiConverterHelpers.lift(this, buf);
   }

   public RustBuffer.ByValue lowerToBuffer(RemoteDataTrack value) {
      return FfiConverter.FfiConverterHelpers.lower(this, value);
   }

   public long allocationSize(RemoteDataTrack value) {
      // The size is fixed at 8 bytes, the width of the long that write puts, whatever the track.
      return 8L;
   }

   public void write(RemoteDataTrack value, ByteBuffer buf) {
      // Writes whatever lower returns, which is the result of cloneHandle rather than a stored
      // field.
      buf.putLong(this.lower(value));
   }

   @Override
   public RemoteDataTrack read(ByteBuffer buf) {
      return this.newHandle(buf.getLong());
   }
}
