/*
 * Turns the buffer that next's future completes with into a byte array through
 * OptionalByteArrayConverter; it is the lift step next passes to rustCalls.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiftRustBufferFn extends Lambda<byte[]> implements Function1<RustBuffer.ByValue, byte[]> {
    public static final LiftRustBufferFn INSTANCE = new LiftRustBufferFn();

    public LiftRustBufferFn() {
        super(1);
    }

    @Override
    public final byte[] invoke(RustBuffer.ByValue rustBuffer) {
        rustBuffer.getClass();
        // A null from the converter passes through the cast unchanged.
        return (byte[]) OptionalByteArrayConverter.INSTANCE.liftToObject(rustBuffer);
    }
}
