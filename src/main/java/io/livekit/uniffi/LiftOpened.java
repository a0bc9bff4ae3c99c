package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import unnamed.DataRecord;

/**
 * Decodes the future's RustBuffer through OptionalRecordConverter and casts the result to
 * DataRecord.
 */
public final class LiftOpened extends Lambda<DataRecord> implements Function1<RustBuffer.ByValue, DataRecord> {
    public static final LiftOpened INSTANCE = new LiftOpened();

    public LiftOpened() {
        super(1);
    }

    @Override
    public final DataRecord invoke(RustBuffer.ByValue buf) {
        return (DataRecord) OptionalRecordConverter.INSTANCE.liftToObject(buf);
    }
}
