/*
 * Polls a native future through the same rust_buffer poll entry point as PollRustBufferFn, passing
 * the callback and its data straight through; readAll passes it to rustCalls as its poll step.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollRustBufferTaskFn extends Lambda implements Function3 {
    public static final PollRustBufferTaskFn INSTANCE = new PollRustBufferTaskFn();

    public PollRustBufferTaskFn() {
        super(3);
    }

    public final void poll(long future, UniffiRustFutureContinuationCallback continuation, long continuationData) {
        continuation.getClass();
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, continuation, continuationData);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxes the two long arguments and casts the callback for the generic Function3 call.
        poll(((Number) p1).longValue(), (UniffiRustFutureContinuationCallback) p2, ((Number) p3).longValue());
        return Unit.INSTANCE;
    }
}
