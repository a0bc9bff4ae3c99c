package io.livekit.uniffi;

import unnamed.LambdaBase;
import unnamed.fje;
import unnamed.ot4;

/**
 * Passed to awaitFuture to poll a Rust future whose result is a RustBuffer. The arity 3 matches
 * the three arguments of invoke.
 */
public final class PollRustBufferFunction extends LambdaBase implements ot4 {
    public static final PollRustBufferFunction INSTANCE = new PollRustBufferFunction();

    public PollRustBufferFunction() {
        super(3);
    }

    public final void poll(long handle, UniffiRustFutureContinuationCallback callback, long data) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_rust_buffer(handle, callback, data);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        poll(((Number) p1).longValue(), (UniffiRustFutureContinuationCallback) p2, ((Number) p3).longValue());
        return fje.a;
    }
}
