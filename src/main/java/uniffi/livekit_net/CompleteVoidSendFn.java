/*
 * Works the same way as CompleteVoidFn and calls the same native void completion function. invoke
 * unboxes the future handle from a Number, passes the status object through and returns Unit,
 * since a void future yields nothing.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class CompleteVoidSendFn extends Lambda implements Function2 {
    public static final CompleteVoidSendFn INSTANCE = new CompleteVoidSendFn();

    public CompleteVoidSendFn() {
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
