package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.OpenedStream;

/**
 * Decodes the future's RustBuffer through OptionalRecordConverter and casts the result to
 * OpenedStream.
 */
public final class LiftOpened extends LambdaBase<OpenedStream> implements Function1<RustBuffer.ByValue, OpenedStream> {
    public static final LiftOpened INSTANCE = new LiftOpened();

    public LiftOpened() {
        super(1);
    }

    @Override
    public final OpenedStream invoke(RustBuffer.ByValue buf) {
        return (OpenedStream) OptionalRecordConverter.INSTANCE.liftToObject(buf);
    }
}
