/*
 * Kotlin one-argument function that frees a RustBuffer-returning native future by its handle and
 * returns Unit. HttpClient hands it to uniffiRustCallAsync alongside the poll, complete and lift
 * functions.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFutureFree extends Lambda implements Function1 {
    public static final RustFutureFree INSTANCE = new RustFutureFree();

    public RustFutureFree() {
        super(1);
    }

    @Override
    public Object invoke(Object arg) {
        freeRustBuffer(((Number) arg).longValue());
        return Unit.INSTANCE;
    }

    public final void freeRustBuffer(long handle) {
        UniffiLib.INSTANCE.ffi_livekit_net_rust_future_free_rust_buffer(handle);
    }
}
