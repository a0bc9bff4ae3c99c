/*
 * Generated callback interface of LiveKit's Rust-core bindings, written from its implementer
 * io.livekit.uniffi.RemoteDataTrackManagerDelegateObject and its callers (the v-table's invokers):
 * what a remote data track manager tells its owner. HandleObjectConverter's HandleObject is it.
 */
package unnamed;

import io.livekit.uniffi.RemoteDataTrack;

public interface RemoteDataTrackManagerDelegate {
    void onSignalRequest(byte[] request);

    void onTrackPublished(RemoteDataTrack track);

    void onTrackUnpublished(String sid);
}
