/*
 * Adapts the native free of a RustBuffer-returning future into a one-argument function that
 * returns Unit, so it fits generic future-driving code.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFutureFreer extends Lambda implements Function1 {

   public static final RustFutureFreer INSTANCE = new RustFutureFreer();

   public RustFutureFreer() {
      super(1);
   }

   public final void freeRustBuffer(long future) {
      UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(future);
   }

   @Override
   public Object invoke(Object obj) {
      // Any Number is accepted as the future id; its long value is what gets freed.
      freeRustBuffer(((Number)obj).longValue());
      return Unit.INSTANCE;
   }
}
