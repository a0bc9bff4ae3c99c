/*
 * Result-lifting function that callAsync uses for the write operation. It only casts its argument
 * to Unit and then returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class DropVoidWrite extends Lambda implements Function1 {
    public static final DropVoidWrite INSTANCE = new DropVoidWrite();

    public DropVoidWrite() {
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
