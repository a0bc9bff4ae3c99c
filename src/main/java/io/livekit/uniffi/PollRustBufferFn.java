/*
 * Polls a native future by passing it, the continuation callback and its data to the rust_buffer
 * poll entry point; next passes it to rustCalls as its poll step.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollRustBufferFn extends Lambda implements Function3 {
    public static final PollRustBufferFn INSTANCE = new PollRustBufferFn();

    public PollRustBufferFn() {
        super(3);
    }

    public final void poll(long future, UniffiRustFutureContinuationCallback continuation, long continuationData) {
        // Rejects a null callback before the native call.
        continuation.getClass();
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_rust_buffer(future, continuation, continuationData);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        poll(((Number) p1).longValue(), (UniffiRustFutureContinuationCallback) p2, ((Number) p3).longValue());
        // Returns Unit because Function3 needs a result.
        return Unit.INSTANCE;
    }
}
