/*
 * Wraps the FFI poll for a Rust future with a RustBuffer result as a three-argument Kotlin
 * function. invoke unboxes the future handle and the callback data, casts the continuation
 * callback, calls poll and returns Unit; DataTrackStream hands INSTANCE to awaitFuture as its poll
 * step.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public final class PollRustBufferFunction extends Lambda implements Function3 {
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
        return Unit.INSTANCE;
    }
}
