/*
 * Converts the u64 result of a completed future into a DataTrackStream through
 * FfiConverterLongValue.create. invoke accepts any Number and unboxes it first.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RustFutureLiftU64 extends Lambda implements Function1 {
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
