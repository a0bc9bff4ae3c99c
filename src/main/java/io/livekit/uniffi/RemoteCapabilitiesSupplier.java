/*
 * Function0 that performs the remoteCapabilities call. It lifts the identity buffer to a String
 * with StringConverter and asks the held delegate for that participant's capabilities. The vtable
 * callback pairs it with RemoteCapabilitiesResultWriter.
 */
package io.livekit.uniffi;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RemoteParticipantRegistryDelegate;

public final class RemoteCapabilitiesSupplier extends Lambda<List<? extends ClientCapability>> implements Function0<List<? extends ClientCapability>> {
    final RemoteParticipantRegistryDelegate uniffiObj;
    final RustBuffer.ByValue identity;

    public RemoteCapabilitiesSupplier(RemoteParticipantRegistryDelegate uniffiObj, RustBuffer.ByValue identity) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.identity = identity;
    }

    @Override // kotlin.jvm.functions.Function0
    public final List<ClientCapability> invoke() {
        return this.uniffiObj.remoteCapabilities(StringConverter.INSTANCE.liftFromRustBuffer(this.identity));
    }
}
