/*
 * Adapts the native poll call for a RustBuffer-returning future into a three-argument Kotlin
 * function. invoke unboxes the future handle and the continuation data from Numbers, casts the
 * continuation callback and returns Unit after the poll call.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollRustBufferFn extends Lambda implements Function3 {
    public static final PollRustBufferFn INSTANCE = new PollRustBufferFn();

    public PollRustBufferFn() {
        super(3);
    }

    public final void poll(long future, UniffiRustFutureContinuationCallback continuation, long continuationData) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_poll_rust_buffer(future, continuation, continuationData);
    }

    @Override
    public Object invoke(Object future, Object continuation, Object continuationData) {
        poll(((Number) future).longValue(), (UniffiRustFutureContinuationCallback) continuation, ((Number) continuationData).longValue());
        return Unit.INSTANCE;
    }
}
