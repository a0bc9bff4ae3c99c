/*
 * Wraps the FFI call that finishes a Rust future with a RustBuffer result as a two-argument Kotlin
 * function. invoke unboxes the future handle and casts the status before calling complete, and
 * DataTrackStream hands INSTANCE to awaitFuture.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class CompleteRustBufferFunction extends Lambda implements Function2 {
    public static final CompleteRustBufferFunction INSTANCE = new CompleteRustBufferFunction();

    public CompleteRustBufferFunction() {
        super(2);
    }

    public final RustBuffer.ByValue complete(long handle, UniffiRustCallStatus status) {
        return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_rust_buffer(handle, status);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return complete(((Number) p1).longValue(), (UniffiRustCallStatus) p2);
    }
}
