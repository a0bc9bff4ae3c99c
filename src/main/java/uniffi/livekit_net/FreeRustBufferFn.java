package uniffi.livekit_net;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Adapts the RustBuffer future's free to Function1. It calls the native free with the unboxed
 * future.
 */
public final class FreeRustBufferFn extends LambdaBase implements Function1 {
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
