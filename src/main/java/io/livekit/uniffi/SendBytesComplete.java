/*
 * Function object that sendBytesImpl uses as the complete step of awaitRustFuture; it turns boxed
 * arguments into the native rust-buffer completion call.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

/** Completes the native future of a send-bytes call. */
public final class SendBytesComplete extends Lambda implements Function2 {
  public SendBytesComplete() {
    super(2);
  }

  public final RustBuffer.ByValue complete(long future, UniffiRustCallStatus status) {
    // A null status fails here with NullPointerException before any native call is made.
    status.getClass();
    return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, status);
  }

  @Override
  public Object invoke(Object future, Object status) {
    return complete(((Number) future).longValue(), (UniffiRustCallStatus) status);
  }

  public static final SendBytesComplete instance = new SendBytesComplete();
}
