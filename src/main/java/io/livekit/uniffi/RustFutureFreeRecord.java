package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Frees the future started by subscribeWithOptions through the u64 free entry point.
 */
public final class RustFutureFreeRecord extends LambdaBase implements Function1 {
    public static final RustFutureFreeRecord INSTANCE = new RustFutureFreeRecord();

    public RustFutureFreeRecord() {
        super(1);
    }

    public final void free(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_u64(handle);
    }

    @Override
    public Object invoke(Object p1) {
        free(((Number) p1).longValue());
        return Unit.INSTANCE;
    }
}
