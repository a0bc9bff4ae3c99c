/*
 * Result-lifting function that callAsync uses for closing with a reason. It only casts its
 * argument to Unit and then returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DropVoidCloseWithReason extends Lambda implements Function1 {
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
