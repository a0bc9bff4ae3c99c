/*
 * Wraps the native completion call for a future with no result as a two-argument Kotlin function.
 * invoke unboxes the future handle, forwards the status object and returns Unit, since there is no
 * value to hand back.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CompleteVoidFn extends Lambda implements Function2 {
    public static final CompleteVoidFn INSTANCE = new CompleteVoidFn();

    public CompleteVoidFn() {
        super(2);
    }

    public final void complete(long future, UniffiRustCallStatus status) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_complete_void(future, status);
    }

    @Override
    public Object invoke(Object future, Object status) {
        complete(((Number) future).longValue(), (UniffiRustCallStatus) status);
        return Unit.INSTANCE;
    }
}
