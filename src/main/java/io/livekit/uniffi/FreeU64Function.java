/*
 * Wraps the native free call for a u64 future as a one-argument Kotlin function. It unboxes the
 * handle, frees that future and returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeU64Function extends Lambda implements Function1 {
    public static final FreeU64Function INSTANCE = new FreeU64Function();

    public FreeU64Function() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        free(((Number) obj).longValue());
        return Unit.INSTANCE;
    }

    public final void free(long future) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_u64(future);
    }
}
