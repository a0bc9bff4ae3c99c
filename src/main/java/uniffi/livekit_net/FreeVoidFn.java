/*
 * Exposes the native free call for a void future as a one-argument Kotlin function. The Object
 * overload unboxes the handle from a Number, frees the future and returns Unit.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeVoidFn extends Lambda implements Function1 {
    public static final FreeVoidFn INSTANCE = new FreeVoidFn();

    public final void invoke(long future) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_free_void(future);
    }

    @Override
    public Object invoke(Object future) {
        invoke(((Number) future).longValue());
        return Unit.INSTANCE;
    }

    public FreeVoidFn() {
        super(1);
    }
}
