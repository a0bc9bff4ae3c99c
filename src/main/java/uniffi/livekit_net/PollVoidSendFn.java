/*
 * Works the same way as PollVoidFn and calls the same native void poll function. invoke unboxes
 * the future handle and the continuation data from Numbers, casts the callback and returns Unit.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollVoidSendFn extends Lambda implements Function3 {
    public static final PollVoidSendFn INSTANCE = new PollVoidSendFn();

    public PollVoidSendFn() {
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
