package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Releases the Rust future once its result has been taken. This is rustCallAsync's free step.
 */
public final class FreeClosed extends LambdaBase implements Function1 {
    public static final FreeClosed INSTANCE = new FreeClosed();

    public FreeClosed() {
        super(1);
    }

    public final void free(long future) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(future);
    }

    @Override
    public Object invoke(Object obj) {
        free(((Number) obj).longValue());
        return Unit.INSTANCE;
    }
}
