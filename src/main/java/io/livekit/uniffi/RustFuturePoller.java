/*
 * Wraps the native poll call for void Rust futures as a three-argument function that returns Unit.
 * It takes the future handle, a continuation callback and a continuation handle, and the two
 * handles can arrive as any boxed Number.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFuturePoller extends Lambda implements Function3 {
   public static final RustFuturePoller INSTANCE = new RustFuturePoller();

   public RustFuturePoller() {
      super(3);
   }

   public final void pollVoid(long handle, UniffiRustFutureContinuationCallback callback, long continuationHandle) {
      // The callback and the continuation handle are passed to the native side unchanged.
      UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_void(handle, callback, continuationHandle);
   }

   @Override
   public Object invoke(Object p1, Object p2, Object p3) {
      this.pollVoid(((Number)p1).longValue(), (UniffiRustFutureContinuationCallback)p2, ((Number)p3).longValue());
      return Unit.INSTANCE;
   }
}
