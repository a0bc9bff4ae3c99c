/*
 * Wraps the native complete call for void Rust futures as a two-argument function that returns
 * Unit. It takes the future handle and a call status object, which the native side fills in.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFutureCompleter extends Lambda implements Function2 {
   public static final RustFutureCompleter INSTANCE = new RustFutureCompleter();

   public RustFutureCompleter() {
      super(2);
   }

   public final void completeVoid(long handle, UniffiRustCallStatus status) {
      UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_void(handle, status);
   }

   @Override
   public Object invoke(Object p1, Object p2) {
      // The handle can arrive as any boxed Number and is read as a long.
      this.completeVoid(((Number)p1).longValue(), (UniffiRustCallStatus)p2);
      return Unit.INSTANCE;
   }
}
