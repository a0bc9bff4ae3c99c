/*
 * Function1 that receives the int result of remoteClientProtocol, passes it through
 * IntConverter.lowerInt, and stores it in the IntByReference out-parameter supplied by the native
 * caller.
 */
package io.livekit.uniffi;

import com.sun.jna.ptr.IntByReference;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RemoteClientProtocolResultWriter extends Lambda implements Function1 {
    final IntByReference outReturn;

    public RemoteClientProtocolResultWriter(IntByReference uniffiOutReturn) {
        super(1);
        this.outReturn = uniffiOutReturn;
    }

    public final void invoke(int protocol) {
        this.outReturn.setValue(IntConverter.INSTANCE.lowerInt(protocol));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // The boxed argument is unwrapped through Number.intValue before the int overload stores
        // it.
        invoke(((Number) obj).intValue());
        return Unit.INSTANCE;
    }
}
