package io.livekit.uniffi;

import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

/** Polls a Rust future that yields no value. */
public final class PollVoidFunction extends Lambda<Object> implements Function3<Object, Object, Object, Object> {
    public static final PollVoidFunction INSTANCE = new PollVoidFunction();

    public PollVoidFunction() {
        // Arity 3, matching the three arguments of invoke.
        super(3);
    }

    public final void pollFuture(long uniffiHandle, UniffiRustFutureContinuationCallback uniffiCallback, long uniffiCallbackData) {
        UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_poll_void(uniffiHandle, uniffiCallback, uniffiCallbackData);
    }

    /**
     * Unboxes the generic arguments. Handle and callbackData must be Numbers and callback a
     * UniffiRustFutureContinuationCallback, or the casts throw.
     */
    @Override public Object invoke(Object handle, Object callback, Object callbackData) {
        pollFuture(((Number) handle).longValue(), (UniffiRustFutureContinuationCallback) callback,
                ((Number) callbackData).longValue());
        return Unit.INSTANCE;
    }
}
