/*
 * Wraps the native free call for a rust-buffer future as a one-argument Kotlin function. invoke
 * unboxes the future handle, frees that future and returns Unit, as Function1 requires.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeRustBufferFunction extends Lambda implements Function1 {
    public static final FreeRustBufferFunction INSTANCE = new FreeRustBufferFunction();

    public FreeRustBufferFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        free(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void free(long j) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(j);
    }
}
