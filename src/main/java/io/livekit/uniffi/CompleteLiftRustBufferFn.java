/*
 * Completes a finished native future and copies its buffer's capacity, length and data pointer
 * into a livekit_common RustBuffer, the type readAll's lift step expects.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import unnamed.Sizes;

public final class CompleteLiftRustBufferFn extends Lambda implements Function2 {
    public static final CompleteLiftRustBufferFn INSTANCE = new CompleteLiftRustBufferFn();

    public CompleteLiftRustBufferFn() {
        super(2);
    }

    public final uniffi.livekit_common.RustBuffer.ByValue completeAndLift(long future, UniffiRustCallStatus status) {
        status.getClass();
        RustBuffer result = UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, status);
        // Capacity and length pass through Sizes.checked before being reused.
        return uniffi.livekit_common.RustBuffer.Companion.create(Sizes.checked(result.capacity), Sizes.checked(result.len), result.data);
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        return completeAndLift(((Number) p1).longValue(), (UniffiRustCallStatus) p2);
    }
}
