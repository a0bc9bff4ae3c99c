package io.livekit.uniffi;

import unnamed.fje;
import unnamed.fl6;
import unnamed.xs4;

/** Frees the native future of a stream-text call. */
public final class StreamTextFree extends fl6 implements xs4 {
  public StreamTextFree() {
    super(1);
  }

  public final void free(long future) {
    // Uses the u64 variant, the same one that polled and completed this future.
    UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_u64(future);
  }

  @Override
  public Object invoke(Object future) {
    free(((Number) future).longValue());
    return fje.a;
  }

  public static final StreamTextFree instance = new StreamTextFree();
}
