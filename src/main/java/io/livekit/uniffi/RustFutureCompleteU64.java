/*
 * Exposes the native u64 future-complete call as a two-argument function. Given a future handle
 * and the status to fill in, it returns the result as a Long.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RustFutureCompleteU64 extends Lambda implements Function2 {
    public static final RustFutureCompleteU64 INSTANCE = new RustFutureCompleteU64();

    public RustFutureCompleteU64() {
        super(2);
    }

    public final Long complete(long handle, UniffiRustCallStatus status) {
        // getClass() makes a null status throw NullPointerException.
        status.getClass();
        return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_u64(handle, status);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The handle may arrive as any Number, and it is unboxed to a long before the call.
        return complete(((Number) p1).longValue(), (UniffiRustCallStatus) p2);
    }
}
