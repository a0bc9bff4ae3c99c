/*
 * Function0 that performs the remoteClientProtocol call. It lifts the identity buffer to a String
 * with StringConverter, asks the held delegate for that participant's protocol, and boxes the int
 * result as an Integer.
 */
package io.livekit.uniffi;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RemoteParticipantRegistryDelegate;

public final class RemoteClientProtocolSupplier extends Lambda<Integer> implements Function0<Integer> {
    final RemoteParticipantRegistryDelegate uniffiObj;
    final RustBuffer.ByValue identity;

    public RemoteClientProtocolSupplier(RemoteParticipantRegistryDelegate uniffiObj, RustBuffer.ByValue value) {
        super(0);
        this.uniffiObj = uniffiObj;
        this.identity = value;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Integer invoke() {
        return Integer.valueOf(this.uniffiObj.remoteClientProtocol(StringConverter.INSTANCE.liftFromRustBuffer(this.identity)));
    }
}
