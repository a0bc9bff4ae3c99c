/*
 * Exposes the native void future-complete call as a two-argument function. It fills in the given
 * call status and returns Unit, because a function object must return a value.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFutureCompleteVoid extends Lambda implements Function2 {
    public static final RustFutureCompleteVoid INSTANCE = new RustFutureCompleteVoid();

    public RustFutureCompleteVoid() {
        super(2);
    }

    public final void complete(long handle, UniffiRustCallStatus status) {
        // getClass() acts only as a null check on status.
        status.getClass();
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_void(handle, status);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        complete(((Number) p1).longValue(), (UniffiRustCallStatus) p2);
        // Unit stands in for the absent result so that invoke has something to return.
        return Unit.INSTANCE;
    }
}
