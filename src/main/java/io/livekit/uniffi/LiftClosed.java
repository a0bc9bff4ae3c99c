package io.livekit.uniffi;

import unnamed.ScalarPair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Decodes the future's RustBuffer through OptionalConverter3 and casts the result to ScalarPair.
 */
public final class LiftClosed extends Lambda<ScalarPair> implements Function1<RustBuffer.ByValue, ScalarPair> {
    public static final LiftClosed INSTANCE = new LiftClosed();

    public LiftClosed() {
        super(1);
    }

    @Override
    public final ScalarPair invoke(RustBuffer.ByValue buf) {
        return (ScalarPair) OptionalConverter3.INSTANCE.liftToObject(buf);
    }
}
