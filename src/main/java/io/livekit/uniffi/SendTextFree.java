/*
 * Frees a send-text rust-buffer future by its handle; sendText gives it to awaitRustFuture as the
 * free step.
 */
package io.livekit.uniffi;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/** Frees the native future of a send-text call. */
public final class SendTextFree extends Lambda implements Function1 {
  public SendTextFree() {
    super(1);
  }

  public final void free(long future) {
    UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(future);
  }

  @Override
  public Object invoke(Object future) {
    free(((Number) future).longValue());
    // Unit is returned because Function1 needs an object result for this void action.
    return Unit.INSTANCE;
  }

  public static final SendTextFree instance = new SendTextFree();
}
