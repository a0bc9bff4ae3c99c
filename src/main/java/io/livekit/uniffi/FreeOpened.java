/*
 * Wraps the native call that frees a buffer-returning future as a one-argument Kotlin function,
 * handed to rustCallAsync by IncomingStreamQueue.nextOpenedStatic.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeOpened extends Lambda implements Function1 {
    public static final FreeOpened INSTANCE = new FreeOpened();

    public FreeOpened() {
        super(1);
    }

    public final void free(long future) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_rust_buffer(future);
    }

    @Override
    public Object invoke(Object obj) {
        free(((Number) obj).longValue());
        // Returns Unit because a Function1 must return an object.
        return Unit.INSTANCE;
    }
}
