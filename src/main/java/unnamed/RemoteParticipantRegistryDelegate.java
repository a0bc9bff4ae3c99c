/*
 * Callback interface of LiveKit's Rust-core bindings (io.livekit.uniffi), written from its callers:
 * the deferred calls that the v-table runs and RemoteParticipantRegistryDelegateObject, which
 * implements it over a native handle.
 */
package unnamed;

import java.util.List;

import io.livekit.uniffi.ClientCapability;

public interface RemoteParticipantRegistryDelegate {
    List<String> remoteIdentities();

    int remoteClientProtocol(String identity);

    List<ClientCapability> remoteCapabilities(String identity);
}
