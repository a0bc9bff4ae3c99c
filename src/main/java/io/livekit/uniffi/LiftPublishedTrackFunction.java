/*
 * Lifts the u64 result of the publish future into a LocalDataTrack by passing the raw handle to
 * HandleThreeConverter.newHandle. invoke only unboxes the Number argument.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class LiftPublishedTrackFunction extends Lambda implements Function1 {
    public static final LiftPublishedTrackFunction INSTANCE = new LiftPublishedTrackFunction();

    public LiftPublishedTrackFunction() {
        super(1);
    }

    @Override
    public Object invoke(Object obj) {
        return lift(((Number) obj).longValue());
    }

    public final LocalDataTrack lift(long handle) {
        return HandleThreeConverter.INSTANCE.newHandle(handle);
    }
}
