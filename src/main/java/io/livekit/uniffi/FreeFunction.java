/*
 * Wraps the native call that frees a u64 Rust future as a one-argument Kotlin function; invoke
 * unboxes the handle from any Number and returns Unit because freeing yields nothing.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeFunction extends Lambda implements Function1 {
   public static final FreeFunction INSTANCE = new FreeFunction();

   public FreeFunction() {
      super(1);
   }

   public final void free(long handle) {
      UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_u64(handle);
   }

   @Override
   public Object invoke(Object handle) {
      this.free(((Number)handle).longValue());
      return Unit.INSTANCE;
   }
}
