package io.livekit.uniffi;

import unnamed.ClosedStream;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Decodes the future's RustBuffer through OptionalConverter3 and casts the result to ClosedStream.
 */
public final class LiftClosed extends Lambda<ClosedStream> implements Function1<RustBuffer.ByValue, ClosedStream> {
    public static final LiftClosed INSTANCE = new LiftClosed();

    public LiftClosed() {
        super(1);
    }

    @Override
    public final ClosedStream invoke(RustBuffer.ByValue buf) {
        return (ClosedStream) OptionalConverter3.INSTANCE.liftToObject(buf);
    }
}
