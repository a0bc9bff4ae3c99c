/*
 * Polls a native future through the u64 poll call, exposed as a three-argument function. The
 * handle and the data word are unboxed from Numbers, the callback is null-checked, and Unit is
 * returned.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFuturePollRecord extends Lambda implements Function3 {
    public static final RustFuturePollRecord INSTANCE = new RustFuturePollRecord();

    public RustFuturePollRecord() {
        super(3);
    }

    public final void poll(long handle, UniffiRustFutureContinuationCallback callback, long data) {
        // getClass() acts only as a null check on the continuation callback.
        callback.getClass();
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_u64(handle, callback, data);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Arguments arrive untyped, so each is cast or unboxed before poll runs.
        poll(((Number) p1).longValue(), (UniffiRustFutureContinuationCallback) p2, ((Number) p3).longValue());
        return Unit.INSTANCE;
    }
}
