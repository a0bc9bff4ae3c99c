/*
 * Adapts the native u64 future-complete call into a two-argument function. The function takes a
 * future handle and a call status, and returns the u64 result boxed as a Long.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RustFutureCompleteRecord extends Lambda implements Function2 {
    public static final RustFutureCompleteRecord INSTANCE = new RustFutureCompleteRecord();

    public RustFutureCompleteRecord() {
        super(2);
    }

    public final Long complete(long handle, UniffiRustCallStatus status) {
        // getClass() acts only as a null check on status.
        status.getClass();
        return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_u64(handle, status);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the handle from any Number and casts the status before delegating to complete.
        return complete(((Number) p1).longValue(), (UniffiRustCallStatus) p2);
    }
}
