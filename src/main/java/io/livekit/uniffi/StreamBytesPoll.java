/*
 * Poll step that streamBytes passes to awaitRustFuture; it forwards the future, the continuation
 * callback and ffiData to the native u64 poll call.
 */
package io.livekit.uniffi;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function3;

/** Polls the native future of a stream-bytes call. */
public final class StreamBytesPoll extends Lambda implements Function3 {
  public StreamBytesPoll() {
    super(3);
  }

  public final void poll(long future, UniffiRustFutureContinuationCallback cb, long ffiData) {
    // A null callback fails here with NullPointerException instead of reaching native code.
    cb.getClass();
    UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_u64(future, cb, ffiData);
  }

  @Override
  public Object invoke(Object future, Object cb, Object ffiData) {
    poll(((Number) future).longValue(), (UniffiRustFutureContinuationCallback) cb, ((Number) ffiData).longValue());
    return Unit.INSTANCE;
  }

  public static final StreamBytesPoll instance = new StreamBytesPoll();
}
