/*
 * Wraps the native free call for void Rust futures as a one-argument function that returns Unit.
 * The future handle can arrive as any boxed Number and is read as a long.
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

   public final void freeVoid(long handle) {
      UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_void(handle);
   }

   @Override
   public Object invoke(Object p1) {
      this.freeVoid(((Number)p1).longValue());
      return Unit.INSTANCE;
   }
}
