/*
 * Function0 that performs the remoteIdentities call on the held delegate; it takes no arguments,
 * so no buffer needs lifting before the call.
 */
package io.livekit.uniffi;

import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import unnamed.RemoteParticipantRegistryDelegate;

public final class RemoteIdentitiesSupplier extends Lambda<List<? extends String>> implements Function0<List<? extends String>> {
    final RemoteParticipantRegistryDelegate uniffiObj;

    public RemoteIdentitiesSupplier(RemoteParticipantRegistryDelegate uniffiObj) {
        super(0);
        this.uniffiObj = uniffiObj;
    }

    @Override // kotlin.jvm.functions.Function0
    public final List<String> invoke() {
        return this.uniffiObj.remoteIdentities();
    }
}
