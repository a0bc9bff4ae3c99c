/*
 * Releases a native future by handle through the u64 free call, wrapped as a one-argument
 * function. The function unboxes the handle from any Number and returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFutureFreeRecord extends Lambda implements Function1 {
    public static final RustFutureFreeRecord INSTANCE = new RustFutureFreeRecord();

    public RustFutureFreeRecord() {
        super(1);
    }

    public final void free(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_u64(handle);
    }

    @Override
    public Object invoke(Object p1) {
        // The handle is unboxed from any Number before the free call.
        free(((Number) p1).longValue());
        return Unit.INSTANCE;
    }
}
