package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Async-driver adapter that releases a RustBuffer-result future once it has been completed.
 */
public final class FreeRustBufferFunction extends LambdaBase implements Function1 {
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
