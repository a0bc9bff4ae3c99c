/*
 * Exposes the native free call for a RustBuffer-returning future as a one-argument Kotlin
 * function. The Object overload unboxes the handle from any Number and returns Unit to satisfy
 * Function1.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeRustBufferFn extends Lambda implements Function1 {
    public static final FreeRustBufferFn INSTANCE = new FreeRustBufferFn();

    public final void invoke(long future) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_free_rust_buffer(future);
    }

    @Override
    public Object invoke(Object future) {
        invoke(((Number) future).longValue());
        return Unit.INSTANCE;
    }

    public FreeRustBufferFn() {
        super(1);
    }
}
