/*
 * Frees a stream-bytes future through the u64 free call; streamBytes gives it to awaitRustFuture
 * as the free step.
 */
package io.livekit.uniffi;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** Frees the native future of a stream-bytes call. */
public final class StreamBytesFree extends Lambda implements Function1 {
  public StreamBytesFree() {
    super(1);
  }

  public final void free(long future) {
    UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_u64(future);
  }

  @Override
  public Object invoke(Object future) {
    free(((Number) future).longValue());
    // Unit is returned because Function1 needs an object result for this void action.
    return Unit.INSTANCE;
  }

  public static final StreamBytesFree instance = new StreamBytesFree();
}
