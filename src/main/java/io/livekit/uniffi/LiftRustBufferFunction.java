package io.livekit.uniffi;

import unnamed.DataTrackFrame;
import unnamed.LambdaBase;
import unnamed.xs4;

/**
 * Turns the completed RustBuffer into the DataTrackFrame that next returns. A null lifted value
 * passes through the cast.
 */
public final class LiftRustBufferFunction extends LambdaBase<DataTrackFrame> implements xs4<RustBuffer.ByValue, DataTrackFrame> {
    public static final LiftRustBufferFunction INSTANCE = new LiftRustBufferFunction();

    public LiftRustBufferFunction() {
        super(1);
    }

    @Override
    public final DataTrackFrame invoke(RustBuffer.ByValue buf) {
        return (DataTrackFrame) OptionalConverter.INSTANCE.liftToObject(buf);
    }
}
