/*
 * Wraps the i8 future-completion call as a two-argument function. Given a future handle and a
 * status object, it returns the byte result produced by the isOpen future.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class CompleteByteIsOpen extends Lambda implements Function2 {
    public static final CompleteByteIsOpen INSTANCE = new CompleteByteIsOpen();

    public CompleteByteIsOpen() {
        super(2);
    }

    public final Byte complete(long future, UniffiRustCallStatus status) {
        return UniffiLib.INSTANCE.ffi_livekit_uniffi_rust_future_complete_i8(future, status);
    }

    @Override
    public Object invoke(Object future, Object status) {
        return complete(((Number) future).longValue(), (UniffiRustCallStatus) status);
    }
}
