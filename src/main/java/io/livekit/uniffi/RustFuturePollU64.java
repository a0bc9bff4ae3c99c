/*
 * Polls a native u64 future as a three-argument function. It passes the future handle, a
 * continuation callback, and a data word to the native poll call, then returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFuturePollU64 extends Lambda implements Function3 {
    public static final RustFuturePollU64 INSTANCE = new RustFuturePollU64();

    public RustFuturePollU64() {
        super(3);
    }

    public final void poll(long handle, UniffiRustFutureContinuationCallback callback, long data) {
        // A null callback throws NullPointerException here, before the native poll is made.
        callback.getClass();
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_u64(handle, callback, data);
    }

    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        // Unboxes the handle and the data from any Number, and casts the callback.
        poll(((Number) p1).longValue(), (UniffiRustFutureContinuationCallback) p2, ((Number) p3).longValue());
        return Unit.INSTANCE;
    }
}
