/*
 * Wraps the native completion call for a future that yields a RustBuffer as a two-argument Kotlin
 * function, so generic async code can pass it around. invoke unboxes the future handle from any
 * Number and forwards the status object.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompleteRustBufferFn extends Lambda implements Function2 {
    public static final CompleteRustBufferFn INSTANCE = new CompleteRustBufferFn();

    public CompleteRustBufferFn() {
        super(2);
    }

    public final RustBuffer.ByValue complete(long future, UniffiRustCallStatus status) {
        return UniffiLib.INSTANCE.ffi_livekit_net_rust_future_complete_rust_buffer(future, status);
    }

    @Override
    public Object invoke(Object future, Object status) {
        return complete(((Number) future).longValue(), (UniffiRustCallStatus) status);
    }
}
