package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.OpenedStream;

/**
 * Decodes the future's RustBuffer through OptionalRecordConverter and casts the result to
 * OpenedStream.
 */
public final class LiftOpened extends Lambda<OpenedStream> implements Function1<RustBuffer.ByValue, OpenedStream> {
    public static final LiftOpened INSTANCE = new LiftOpened();

    public LiftOpened() {
        super(1);
    }

    @Override
    public final OpenedStream invoke(RustBuffer.ByValue buf) {
        return (OpenedStream) OptionalRecordConverter.INSTANCE.liftToObject(buf);
    }
}
