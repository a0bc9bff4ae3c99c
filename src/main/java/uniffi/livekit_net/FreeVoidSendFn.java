/*
 * Works the same way as FreeVoidFn and calls the same native free function. The Object overload
 * unboxes the future handle from a Number, releases the future and returns Unit to satisfy
 * Function1.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class FreeVoidSendFn extends Lambda implements Function1 {
    public static final FreeVoidSendFn INSTANCE = new FreeVoidSendFn();

    public final void invoke(long future) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_free_void(future);
    }

    @Override
    public Object invoke(Object future) {
        invoke(((Number) future).longValue());
        return Unit.INSTANCE;
    }

    public FreeVoidSendFn() {
        super(1);
    }
}
