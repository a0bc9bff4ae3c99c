/*
 * Passes callback objects across the boundary as 8-byte handles. lower stores the object in
 * handleMap and returns its handle, write puts that handle into a buffer, and read or lift look a
 * handle up in the same map. The shown code drops map entries only in removeHandle.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.HandleMap;

public abstract class CallbackInterfaceConverter<CallbackInterface> implements FfiConverter {
   public final HandleMap<CallbackInterface> handleMap = new HandleMap<>();

   public RustBuffer.ByValue lowerToBuffer(Object value) {
      return FfiConverter.FfiConverterHelpers.lower(this, value);
   }

   @Override
   @SuppressWarnings("unchecked")
   public void write(Object value, ByteBuffer buf) {
      // lower returns the handle from handleMap.insert, so writing also registers the value in the
      // map.
      buf.putLong(((Long)lower(value)).longValue());
   }

   @Override
   public long allocationSize(Object value) {
      return 8L;
   }

   @Override
   public Object lift(Object value) {
      // Any Number is accepted and narrowed to long before the map lookup.
      return lift(((Number)value).longValue());
   }

   @Override
   @SuppressWarnings("unchecked")
   public CallbackInterface liftFromBuffer(RustBuffer.ByValue rbuf) {
      return (CallbackInterface)FfiConverter.FfiConverterHelpers.lift(this, rbuf);
   }

   public final void removeHandle(long handle) {
      this.handleMap.remove(handle);
   }

   public final HandleMap<CallbackInterface> getHandleMap() {
      return this.handleMap;
   }

   public CallbackInterface lift(long value) {
      return this.handleMap.get(value);
   }

   @Override
   @SuppressWarnings("unchecked")
   public Object lower(Object value) {
      return this.handleMap.insert((CallbackInterface)value);
   }

   @Override
   public CallbackInterface read(ByteBuffer buf) {
      return lift(buf.getLong());
   }
}
