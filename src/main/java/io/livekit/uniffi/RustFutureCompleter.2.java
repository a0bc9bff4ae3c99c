/*
 * Adapts the native completion of a RustBuffer-returning future into a two-argument function: it
 * takes the future and a call status and returns the completed buffer.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RustFutureCompleter extends Lambda implements Function2 {

   public static final RustFutureCompleter INSTANCE = new RustFutureCompleter();

   public RustFutureCompleter() {
      super(2);
   }

   public final RustBuffer.ByValue completeRustBuffer(long future, UniffiRustCallStatus status) {
      status.getClass();
      return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, status);
   }

   @Override
   public Object invoke(Object obj, Object obj1) {
      // Unboxes the future id from any Number and passes the status object through unchanged.
      return completeRustBuffer(((Number)obj).longValue(), (UniffiRustCallStatus)obj1);
   }
}
