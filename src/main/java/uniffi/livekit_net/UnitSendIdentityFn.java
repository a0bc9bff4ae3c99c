package uniffi.livekit_net;

import unnamed.Function1;
import unnamed.LambdaBase;
import unnamed.Unit;

public final class UnitSendIdentityFn extends LambdaBase implements Function1 {
    public static final UnitSendIdentityFn INSTANCE = new UnitSendIdentityFn();

    @Override
    public Object invoke(Object result) {
        // Any result that is not a Unit fails this cast with ClassCastException.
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
