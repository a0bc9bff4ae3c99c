/*
 * Adapts the native complete call for a u64 future to a two-argument Kotlin function used by
 * callAsync. invoke unboxes the handle and casts the status, and complete returns the native
 * result boxed as Long.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompleteU64Function extends Lambda implements Function2 {
    public static final CompleteU64Function INSTANCE = new CompleteU64Function();

    public CompleteU64Function() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return complete(((Number) obj).longValue(), (UniffiRustCallStatus) obj2);
    }

    public final Long complete(long future, UniffiRustCallStatus uniffiRustCallStatus) {
        uniffiRustCallStatus.getClass();
        return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_u64(future, uniffiRustCallStatus);
    }
}
