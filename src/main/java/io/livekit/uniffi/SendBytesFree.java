package io.livekit.uniffi;

import unnamed.fje;
import unnamed.fl6;
import unnamed.xs4;

/** Frees the native future of a send-bytes call. */
public final class SendBytesFree extends fl6 implements xs4 {
  public SendBytesFree() {
    super(1);
  }

  public final void free(long future) {
    // Uses the rust_buffer variant, the same one that polled and completed this future.
    UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(future);
  }

  @Override
  public Object invoke(Object future) {
    free(((Number) future).longValue());
    return fje.a;
  }

  public static final SendBytesFree instance = new SendBytesFree();
}
