/*
 * Adapts the native complete call for a rust-buffer future to a two-argument Kotlin function, so
 * RustCallChecker.callAsync can fetch the finished RustBuffer. invoke unboxes the future handle
 * and casts the call status before delegating to complete.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompleteRustBufferFunction extends Lambda implements Function2 {
    public static final CompleteRustBufferFunction INSTANCE = new CompleteRustBufferFunction();

    public CompleteRustBufferFunction() {
        super(2);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        return complete(((Number) obj).longValue(), (UniffiRustCallStatus) obj2);
    }

    public final RustBuffer.ByValue complete(long j, UniffiRustCallStatus uniffiRustCallStatus) {
        // A null status fails here with NullPointerException before the native call.
        uniffiRustCallStatus.getClass();
        return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_rust_buffer(j, uniffiRustCallStatus);
    }
}
