package io.livekit.uniffi;

import unnamed.DataTrackFrame;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Turns the completed RustBuffer into the DataTrackFrame that next returns. A null lifted value
 * passes through the cast.
 */
public final class LiftRustBufferFunction extends Lambda<DataTrackFrame> implements Function1<RustBuffer.ByValue, DataTrackFrame> {
    public static final LiftRustBufferFunction INSTANCE = new LiftRustBufferFunction();

    public LiftRustBufferFunction() {
        super(1);
    }

    @Override
    public final DataTrackFrame invoke(RustBuffer.ByValue buf) {
        return (DataTrackFrame) OptionalConverter.INSTANCE.liftToObject(buf);
    }
}
