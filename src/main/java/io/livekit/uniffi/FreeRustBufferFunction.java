package io.livekit.uniffi;

import unnamed.LambdaBase;
import unnamed.fje;
import unnamed.xs4;

/**
 * Releases the Rust future once awaitFuture has finished with it. Arity 1: the future handle.
 */
public final class FreeRustBufferFunction extends LambdaBase implements xs4 {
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
        return fje.a;
    }
}
