/*
 * Adapts the native poll of a RustBuffer-returning future into a three-argument function: future
 * id, continuation callback, and a long value passed to the native poll unchanged.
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

   public final void pollRustBuffer(long future, UniffiRustFutureContinuationCallback continuation, long num) {
      continuation.getClass();
      UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, continuation, num);
   }

   @Override
   public Object invoke(Object obj, Object obj1, Object obj2) {
      // The first and third arguments are unboxed from Number, and the callback is cast before the
      // poll call.
      pollRustBuffer(((Number)obj).longValue(), (UniffiRustFutureContinuationCallback)obj1, ((Number)obj2).longValue());
      return Unit.INSTANCE;
   }
}
