/*
 * Releases a native u64 future by handle, exposed as a one-argument function. invoke unboxes the
 * handle from a Number, calls the native free, and returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFutureFreeU64 extends Lambda implements Function1 {
    public static final RustFutureFreeU64 INSTANCE = new RustFutureFreeU64();

    public RustFutureFreeU64() {
        super(1);
    }

    public final void free(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_u64(handle);
    }

    @Override
    public Object invoke(Object p1) {
        // Returns Unit because the native free has no result to pass back.
        free(((Number) p1).longValue());
        return Unit.INSTANCE;
    }
}
