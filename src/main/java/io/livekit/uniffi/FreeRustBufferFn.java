/*
 * Frees a native future through the rust_buffer free entry point; next passes it to rustCalls as
 * its cleanup step.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeRustBufferFn extends Lambda implements Function1 {
    public static final FreeRustBufferFn INSTANCE = new FreeRustBufferFn();

    public FreeRustBufferFn() {
        super(1);
    }

    public final void free(long future) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(future);
    }

    @Override
    public Object invoke(Object p1) {
        free(((Number) p1).longValue());
        // Returns Unit because Function1 needs a result.
        return Unit.INSTANCE;
    }
}
