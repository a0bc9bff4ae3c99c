package io.livekit.uniffi;

import java.util.List;

import unnamed.Callback2;
import unnamed.LambdaBase;
import unnamed.RemoteParticipantRegistryDelegate;

/**
 * Zero-argument call to remoteIdentities. It holds no native buffers, only the delegate.
 */
public final class RemoteIdentitiesSupplier extends LambdaBase<List<? extends String>> implements Callback2<List<? extends String>> {
    final RemoteParticipantRegistryDelegate uniffiObj;

    public RemoteIdentitiesSupplier(RemoteParticipantRegistryDelegate uniffiObj) {
        super(0);
        this.uniffiObj = uniffiObj;
    }

    @Override // unnamed.Callback2
    public final List<String> invoke() {
        return this.uniffiObj.remoteIdentities();
    }
}
