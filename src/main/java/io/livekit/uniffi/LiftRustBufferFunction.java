package io.livekit.uniffi;

import unnamed.PairValue;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Turns the completed RustBuffer into the PairValue that next returns. A null lifted value
 * passes through the cast.
 */
public final class LiftRustBufferFunction extends Lambda<PairValue> implements Function1<RustBuffer.ByValue, PairValue> {
    public static final LiftRustBufferFunction INSTANCE = new LiftRustBufferFunction();

    public LiftRustBufferFunction() {
        super(1);
    }

    @Override
    public final PairValue invoke(RustBuffer.ByValue buf) {
        return (PairValue) OptionalConverter.INSTANCE.liftToObject(buf);
    }
}
