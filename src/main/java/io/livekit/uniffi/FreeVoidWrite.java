/*
 * Wraps the void future-free call as a one-argument function, so that callAsync can release the
 * write future by passing its handle.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeVoidWrite extends Lambda implements Function1 {
    public static final FreeVoidWrite INSTANCE = new FreeVoidWrite();

    public FreeVoidWrite() {
        super(1);
    }

    public final void free(long future) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_void(future);
    }

    @Override
    public Object invoke(Object future) {
        free(((Number) future).longValue());
        return Unit.INSTANCE;
    }
}
