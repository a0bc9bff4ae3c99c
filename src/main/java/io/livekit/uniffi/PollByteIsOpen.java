/*
 * Wraps the i8 future-poll call as a three-argument function. callAsync uses it to poll the isOpen
 * future, passing the continuation callback and its data value through to Rust.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class PollByteIsOpen extends Lambda implements Function3 {
    public static final PollByteIsOpen INSTANCE = new PollByteIsOpen();

    public PollByteIsOpen() {
        super(3);
    }

    public final void poll(long future, UniffiRustFutureContinuationCallback continuation, long data) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_i8(future, continuation, data);
    }

    @Override
    public Object invoke(Object future, Object continuation, Object data) {
        poll(((Number) future).longValue(), (UniffiRustFutureContinuationCallback) continuation, ((Number) data).longValue());
        return Unit.INSTANCE;
    }
}
