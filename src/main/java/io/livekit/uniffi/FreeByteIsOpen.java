/*
 * Wraps the i8 future-free call as a one-argument function, so that callAsync can release the
 * isOpen future by passing its handle.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeByteIsOpen extends Lambda implements Function1 {
    public static final FreeByteIsOpen INSTANCE = new FreeByteIsOpen();

    public FreeByteIsOpen() {
        super(1);
    }

    public final void free(long future) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_i8(future);
    }

    @Override
    public Object invoke(Object future) {
        free(((Number) future).longValue());
        return Unit.INSTANCE;
    }
}
