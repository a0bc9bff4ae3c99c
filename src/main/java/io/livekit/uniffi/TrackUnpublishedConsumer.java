package io.livekit.uniffi;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function1;

/**
 * Stateless success step shared by all calls, run with the invoker's result.
 */
public final class TrackUnpublishedConsumer extends Lambda<Unit> implements Function1<Unit, Unit> {
    public static final TrackUnpublishedConsumer INSTANCE = new TrackUnpublishedConsumer();

    public TrackUnpublishedConsumer() {
        super(1);
    }

    /**
     * Always yields Unit.INSTANCE, whatever it receives.
     */
    @Override
    public Unit invoke(Unit it) {
        consume(it);
        return Unit.INSTANCE;
    }

    public void consume(Unit it) {
        // the callback returns nothing, so there is nothing to write back
    }

}
