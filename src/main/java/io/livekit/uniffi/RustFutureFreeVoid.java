/*
 * Releases a native void future by handle, exposed as a one-argument function. invoke unboxes the
 * handle from a Number, calls the void free, and returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFutureFreeVoid extends Lambda implements Function1 {
    public static final RustFutureFreeVoid INSTANCE = new RustFutureFreeVoid();

    public RustFutureFreeVoid() {
        super(1);
    }

    public final void free(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_void(handle);
    }

    @Override
    public Object invoke(Object p1) {
        // The handle is unboxed from any Number before it is freed.
        free(((Number) p1).longValue());
        return Unit.INSTANCE;
    }
}
