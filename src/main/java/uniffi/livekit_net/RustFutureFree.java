package uniffi.livekit_net;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Passed as the free step. It forwards only the future handle to the native free function.
 */
public final class RustFutureFree extends LambdaBase implements Function1 {
    public static final RustFutureFree INSTANCE = new RustFutureFree();

    public RustFutureFree() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        freeRustBuffer(((Number) arg).longValue());
        return Unit.a;
    }

    public final void freeRustBuffer(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_free_rust_buffer(handle);
    }
}
