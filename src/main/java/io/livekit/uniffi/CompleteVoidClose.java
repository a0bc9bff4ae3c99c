/*
 * Wraps the void future-completion call as a two-argument function for the close operation. Since
 * the Rust result carries no value, invoke returns Unit after passing the status through.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CompleteVoidClose extends Lambda implements Function2 {
    public static final CompleteVoidClose INSTANCE = new CompleteVoidClose();

    public CompleteVoidClose() {
        super(2);
    }

    public final void complete(long future, UniffiRustCallStatus status) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_void(future, status);
    }

    @Override
    public Object invoke(Object future, Object status) {
        complete(((Number) future).longValue(), (UniffiRustCallStatus) status);
        return Unit.INSTANCE;
    }
}
