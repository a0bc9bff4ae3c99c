/*
 * Complete step that streamText passes to awaitRustFuture; it calls the native u64 completion and
 * returns the result as a boxed Long.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/** Completes the native future of a stream-text call. */
public final class StreamTextComplete extends Lambda implements Function2 {
  public StreamTextComplete() {
    super(2);
  }

  public final Long complete(long future, UniffiRustCallStatus status) {
    // A null status fails here with NullPointerException before the native call.
    status.getClass();
    return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_u64(future, status);
  }

  @Override
  public Object invoke(Object future, Object status) {
    return complete(((Number) future).longValue(), (UniffiRustCallStatus) status);
  }

  public static final StreamTextComplete instance = new StreamTextComplete();
}
