/*
 * Three-argument Kotlin function that polls a RustBuffer-returning native future. It passes the
 * future handle, the continuation callback and a continuation handle straight to the native poll
 * call. Both numeric arguments arrive boxed as Number and are unboxed to long, and Unit is
 * returned because the poll call itself returns nothing.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFuturePoll extends Lambda implements Function3 {
    public static final RustFuturePoll INSTANCE = new RustFuturePoll();

    public RustFuturePoll() {
        super(3);
    }

    @Override
    public Object invoke(Object arg1, Object arg2, Object arg3) {
        pollRustBuffer(((Number) arg1).longValue(),
            (UniffiRustFutureContinuationCallback) arg2,
            ((Number) arg3).longValue()
        );
        return Unit.INSTANCE;
    }

    public final void pollRustBuffer(long handle, UniffiRustFutureContinuationCallback callback, long continuationHandle) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_poll_rust_buffer(handle, callback, continuationHandle);
    }
}
