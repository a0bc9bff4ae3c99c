/*
 * Wraps the native poll step of a u64 Rust future as a three-argument Kotlin function, passing the
 * future handle, the continuation callback and its data word on unchanged.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollFunction extends Lambda implements Function3 {
   public static final PollFunction INSTANCE = new PollFunction();

   public PollFunction() {
      super(3);
   }

   public final void poll(long handle, UniffiRustFutureContinuationCallback continuation, long continuationData) {
      UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_u64(handle, continuation, continuationData);
   }

   @Override
   public Object invoke(Object handle, Object continuation, Object continuationData) {
      // Both numeric arguments arrive boxed and are unboxed through Number.
      this.poll(((Number)handle).longValue(), (UniffiRustFutureContinuationCallback)continuation, ((Number)continuationData).longValue());
      return Unit.INSTANCE;
   }
}
