/*
 * Turns the u64 produced by a completed future into a DataTrackStream through
 * FfiConverterLongValue.create. It is exposed as a one-argument function that unboxes its input
 * from a Number.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class RustFutureLiftRecord extends Lambda implements Function1 {
    public static final RustFutureLiftRecord INSTANCE = new RustFutureLiftRecord();

    public RustFutureLiftRecord() {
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
