/*
 * Function1 that takes the list a remoteCapabilities callback returned, lowers it with
 * ClientCapabilityListConverter, and stores the resulting buffer in the RustBuffer out-parameter
 * the native caller supplied.
 */
package io.livekit.uniffi;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.Unit;

public final class RemoteCapabilitiesResultWriter extends Lambda implements Function1 {
    final RustBuffer outReturn;

    public RemoteCapabilitiesResultWriter(RustBuffer uniffiOutReturn) {
        super(1);
        this.outReturn = uniffiOutReturn;
    }

    public final void writeResult(List<? extends ClientCapability> value) {
        this.outReturn.setValue$livekit_uniffi_android_release(((RustBufferConverter) ClientCapabilityListConverter.INSTANCE).lower((Object) value));
    }

    @Override // kotlin.jvm.functions.Function1
    public Object invoke(Object obj) {
        // Casts the untyped argument to List and returns Unit, as Function1 requires a value.
        writeResult((List) obj);
        return Unit.INSTANCE;
    }
}
