/*
 * Wraps the native completion call of a u64 Rust future as a two-argument Kotlin function, so it
 * can be handed to the async call helper with the poll, free and lift steps.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompleteFunction extends Lambda implements Function2 {
   public static final CompleteFunction INSTANCE = new CompleteFunction();

   public CompleteFunction() {
      super(2);
   }

   public final Long complete(long handle, UniffiRustCallStatus status) {
      return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_u64(handle, status);
   }

   @Override
   public Object invoke(Object handle, Object status) {
      return this.complete(((Number)handle).longValue(), (UniffiRustCallStatus)status);
   }
}
