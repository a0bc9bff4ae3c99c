package io.livekit.uniffi;

import unnamed.Function2;
import unnamed.LambdaBase;
import unnamed.Unit;

/** Completes a Rust future that yields no value. */
public final class CompleteVoidFunction extends LambdaBase implements Function2<Object, Object, Object> {
    public static final CompleteVoidFunction INSTANCE = new CompleteVoidFunction();

    public CompleteVoidFunction() {
        // Arity 2, matching invoke.
        super(2);
    }

    /**
     * Any error from the finished future is written into err, where the caller checks it.
     */
    public final void completeFuture(long handle, UniffiRustCallStatus err) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_void(handle, err);
    }

    @Override public Object invoke(Object handle, Object err) {
        completeFuture(((Number) handle).longValue(), (UniffiRustCallStatus) err);
        return Unit.INSTANCE;
    }
}
