/*
 * Completes a finished native future and returns its RustBuffer as it is; next uses it as its
 * completion step.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompleteRustBufferFn extends Lambda implements Function2 {
    public static final CompleteRustBufferFn INSTANCE = new CompleteRustBufferFn();

    public CompleteRustBufferFn() {
        super(2);
    }

    public final RustBuffer.ByValue complete(long future, UniffiRustCallStatus status) {
        status.getClass();
        return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, status);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the future handle and casts the status for the generic Function2 call.
        return complete(((Number) p1).longValue(), (UniffiRustCallStatus) p2);
    }
}
