/*
 * Consumes the Unit result of a finished void future as a one-argument function. Its only action
 * is a null check on that Unit, after which it returns Unit.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RustFutureConsumeVoid extends Lambda implements Function1 {
    public static final RustFutureConsumeVoid INSTANCE = new RustFutureConsumeVoid();

    public RustFutureConsumeVoid() {
        super(1);
    }

    public final void consume(Unit it) {
        // getClass() throws NullPointerException when the value is null.
        it.getClass();
    }

    @Override
    public Object invoke(Object p1) {
        consume((Unit) p1);
        return Unit.INSTANCE;
    }
}
