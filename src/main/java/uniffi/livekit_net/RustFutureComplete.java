/*
 * Adapts the native complete call for futures that yield a RustBuffer into a two-argument Kotlin
 * function. The future handle is unboxed from a Number, and the call status object is passed
 * through. HttpClient passes INSTANCE to uniffiRustCallAsync to fetch a request's result.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RustFutureComplete extends Lambda implements Function2 {
    public static final RustFutureComplete INSTANCE = new RustFutureComplete();

    public RustFutureComplete() {
        super(2);
    }

    @Override
    public Object invoke(Object arg1, Object arg2) {
        return completeRustBuffer(((Number) arg1).longValue(), (UniffiRustCallStatus) arg2);
    }

    public final RustBuffer.ByValue completeRustBuffer(long handle, UniffiRustCallStatus status) {
        return UniffiLib.INSTANCE.ffi_livekit_net_rust_future_complete_rust_buffer(handle, status);
    }
}
