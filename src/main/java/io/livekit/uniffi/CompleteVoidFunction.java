/*
 * Wraps the native call that finishes a void Rust future as a two-argument Kotlin function, so the
 * generic async driver can call it with a future handle and a call status to fill; it always
 * returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Completes a Rust future that yields no value. */
public final class CompleteVoidFunction extends Lambda<Object> implements Function2<Object, Object, Object> {
    public static final CompleteVoidFunction INSTANCE = new CompleteVoidFunction();

    public CompleteVoidFunction() {
        super(2);
    }

    public final void completeFuture(long handle, UniffiRustCallStatus err) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_void(handle, err);
    }

    @Override public Object invoke(Object handle, Object err) {
        // The handle arrives boxed, so any Number is narrowed to a long first.
        completeFuture(((Number) handle).longValue(), (UniffiRustCallStatus) err);
        return Unit.INSTANCE;
    }
}
