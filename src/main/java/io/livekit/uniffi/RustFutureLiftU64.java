package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;

/**
 * Turns the u64 future result into a DataTrackStream through FfiConverterLongValue.
 */
public final class RustFutureLiftU64 extends LambdaBase implements Function1 {
    public static final RustFutureLiftU64 INSTANCE = new RustFutureLiftU64();

    public RustFutureLiftU64() {
        super(1);
    }

    public final DataTrackStream lift(long it) {
        return FfiConverterLongValue.INSTANCE.create(it);
    }

    @Override
    public Object invoke(Object p1) {
        return lift(((Number) p1).longValue());
    }
}
