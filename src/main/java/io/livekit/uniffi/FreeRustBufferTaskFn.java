package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Frees the native future used by readAll(); afterwards it must not be polled or completed.
 */
public final class FreeRustBufferTaskFn extends LambdaBase implements Function1 {
    public static final FreeRustBufferTaskFn INSTANCE = new FreeRustBufferTaskFn();

    public FreeRustBufferTaskFn() {
        super(1);
    }

    public final void free(long future) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(future);
    }

    @Override
    public Object invoke(Object p1) {
        free(((Number) p1).longValue());
        return Unit.INSTANCE;
    }
}
