/*
 * Acts as the same empty lift step as UnitIdentityFn. The Object overload casts the result to
 * Unit, which fails with ClassCastException for any other non-null type, and returns
 * Unit.INSTANCE.
 */
package uniffi.livekit_net;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class UnitSendIdentityFn extends Lambda implements Function1 {
    public static final UnitSendIdentityFn INSTANCE = new UnitSendIdentityFn();

    @Override
    public Object invoke(Object result) {
        invoke((Unit) result);
        return Unit.INSTANCE;
    }

    /* A Unit result carries no value to lift. */
    public final void invoke(Unit unit) {
    }

    public UnitSendIdentityFn() {
        super(1);
    }
}
