package io.livekit.uniffi;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

/**
 * Lift step for closeWithReason. The void future always yields Unit.
 */
public final class DropVoidCloseWithReason extends LambdaBase implements Function1 {
    public static final DropVoidCloseWithReason INSTANCE = new DropVoidCloseWithReason();

    public DropVoidCloseWithReason() {
        super(1);
    }

    // A unit result carries nothing to convert.
    public final void lift(Unit e) {
    }

    @Override
    public Object invoke(Object unit) {
        lift((Unit) unit);
        return Unit.INSTANCE;
    }
}
