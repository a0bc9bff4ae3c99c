/*
 * Lifts the livekit_common buffer built by CompleteLiftRustBufferFn into a byte array with the
 * livekit_common ByteArrayConverter; it is readAll's lift step.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiftRustBufferTaskFn extends Lambda<byte[]> implements Function1<uniffi.livekit_common.RustBuffer.ByValue, byte[]> {
    public static final LiftRustBufferTaskFn INSTANCE = new LiftRustBufferTaskFn();

    public LiftRustBufferTaskFn() {
        super(1);
    }

    @Override
    public final byte[] invoke(uniffi.livekit_common.RustBuffer.ByValue rustBuffer) {
        // getClass rejects a null buffer before lifting.
        rustBuffer.getClass();
        return (byte[]) uniffi.livekit_common.ByteArrayConverter.INSTANCE.liftRustBuffer(rustBuffer);
    }
}
