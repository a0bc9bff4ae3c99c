/*
 * Wraps the native completion call for buffer-returning futures as a two-argument Kotlin function,
 * which IncomingStreamQueue.nextClosedStatic hands to rustCallAsync.
 */
package io.livekit.uniffi;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function2;

public final class CompleteClosed extends Lambda implements Function2 {
    public static final CompleteClosed INSTANCE = new CompleteClosed();

    public CompleteClosed() {
        super(2);
    }

    public final RustBuffer.ByValue complete(long future, UniffiRustCallStatus status) {
        return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_rust_buffer(future, status);
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Arguments arrive boxed: the future handle as any Number and the status as
        // UniffiRustCallStatus.
        return complete(((Number) obj).longValue(), (UniffiRustCallStatus) obj2);
    }
}
