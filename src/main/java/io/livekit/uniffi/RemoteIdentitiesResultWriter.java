/*
 * Function1 that takes the list of identities a remoteIdentities callback returned, lowers it with
 * StringListConverter, and stores the buffer in the native caller's RustBuffer out-parameter.
 */
package io.livekit.uniffi;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RemoteIdentitiesResultWriter extends Lambda implements Function1 {
    final RustBuffer outReturn;

    public RemoteIdentitiesResultWriter(RustBuffer uniffiOutReturn) {
        super(1);
        this.outReturn = uniffiOutReturn;
    }

    public final void writeResult(List<String> value) {
        this.outReturn.setValue$livekit_uniffi_android_release(((RustBufferConverter) StringListConverter.INSTANCE).lower((Object) value));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Casts the untyped argument to List and returns Unit to satisfy Function1.
        writeResult((List) obj);
        return Unit.INSTANCE;
    }
}
