/*
 * Wraps the native poll call for a u64 future as a three-argument Kotlin function. invoke unboxes
 * the future handle and the data value, casts the continuation callback and returns Unit. A null
 * callback fails with NullPointerException before the native call.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollU64Function extends Lambda implements Function3 {
    public static final PollU64Function INSTANCE = new PollU64Function();

    public PollU64Function() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        poll(((Number) obj).longValue(), (UniffiRustFutureContinuationCallback) obj2, ((Number) obj3).longValue());
        return Unit.INSTANCE;
    }

    public final void poll(long future, UniffiRustFutureContinuationCallback callback, long data) {
        callback.getClass();
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_u64(future, callback, data);
    }
}
