package io.livekit.uniffi;

import unnamed.fl6;
import unnamed.lt4;

/** Completes the native future of a send-text call. */
public final class SendTextComplete extends fl6 implements lt4 {
  public SendTextComplete() {
    super(2);
  }

  public final RustBuffer.ByValue complete(long future, UniffiRustCallStatus status) {
    // Throws NullPointerException on a null status before native code writes into it. SendTextLift
    // converts the returned buffer.
    status.getClass();
    return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, status);
  }

  @Override
  public Object invoke(Object future, Object status) {
    return complete(((Number) future).longValue(), (UniffiRustCallStatus) status);
  }

  public static final SendTextComplete instance = new SendTextComplete();
}
