package uniffi.livekit_net;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Adapts the void future's free to Function1. The boxed future is unboxed to long.
 */
public final class FreeVoidFn extends LambdaBase implements Function1 {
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
