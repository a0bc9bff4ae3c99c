/*
 * Wraps the native poll call for buffer-returning futures as a three-argument Kotlin function,
 * which IncomingStreamQueue.nextOpenedStatic hands to rustCallAsync with its complete, free and
 * lift partners.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollOpened extends Lambda implements Function3 {
    public static final PollOpened INSTANCE = new PollOpened();

    public PollOpened() {
        super(3);
    }

    public final void poll(long handle, UniffiRustFutureContinuationCallback callback, long data) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_rust_buffer(handle, callback, data);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        // Both longs may arrive as any boxed Number; the callback is cast, and the result is Unit.
        poll(((Number) obj).longValue(), (UniffiRustFutureContinuationCallback) obj2, ((Number) obj3).longValue());
        return Unit.INSTANCE;
    }
}
