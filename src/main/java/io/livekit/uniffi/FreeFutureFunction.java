package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/** Frees a Rust future that yields no value. */
public final class FreeFutureFunction extends LambdaBase implements Function1<Object, Object> {
    public static final FreeFutureFunction INSTANCE = new FreeFutureFunction();

    public FreeFutureFunction() {
        super(1);
    }

    /**
     * Releases the native future; the handle must not be used after this.
     */
    public final void freeFuture(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_void(handle);
    }

    @Override public Object invoke(Object handle) {
        freeFuture(((Number) handle).longValue());
        return Unit.INSTANCE;
    }
}
