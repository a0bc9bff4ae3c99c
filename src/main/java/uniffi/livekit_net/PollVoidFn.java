/*
 * Adapts the native poll call for a void future into a three-argument Kotlin function. invoke
 * unboxes the future handle and the continuation data from Numbers, casts the callback, forwards
 * all three and returns Unit.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollVoidFn extends Lambda implements Function3 {
    public static final PollVoidFn INSTANCE = new PollVoidFn();

    public PollVoidFn() {
        super(3);
    }

    public final void poll(long future, UniffiRustFutureContinuationCallback continuation, long continuationData) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_poll_void(future, continuation, continuationData);
    }

    @Override
    public Object invoke(Object future, Object continuation, Object continuationData) {
        poll(((Number) future).longValue(), (UniffiRustFutureContinuationCallback) continuation, ((Number) continuationData).longValue());
        return Unit.INSTANCE;
    }
}
