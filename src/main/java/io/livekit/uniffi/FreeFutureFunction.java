/*
 * Wraps the native call that frees a void Rust future as a one-argument Kotlin function for the
 * async driver; the boxed handle is narrowed to long and the result is always Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Frees a Rust future that yields no value. */
public final class FreeFutureFunction extends Lambda<Object> implements Function1<Object, Object> {
    public static final FreeFutureFunction INSTANCE = new FreeFutureFunction();

    public FreeFutureFunction() {
        super(1);
    }

    public final void freeFuture(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_free_void(handle);
    }

    @Override public Object invoke(Object handle) {
        freeFuture(((Number) handle).longValue());
        return Unit.INSTANCE;
    }
}
