/*
 * Wraps the FFI call that frees a Rust future with a RustBuffer result as a one-argument Kotlin
 * function. invoke unboxes the handle, frees it and returns Unit, so awaitFuture can release the
 * future.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.Lambda;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class FreeRustBufferFunction extends Lambda implements Function1 {
    public static final FreeRustBufferFunction INSTANCE = new FreeRustBufferFunction();

    public FreeRustBufferFunction() {
        super(1);
    }

    public final void free(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(handle);
    }

    @Override
    public Object invoke(Object p1) {
        free(((Number) p1).longValue());
        return Unit.INSTANCE;
    }
}
