/* Generated callback interface of LiveKit's Rust-core bindings, written from its callers: what the local data-track manager hands to the app. */
package unnamed;

import java.util.List;

public interface LocalDataTrackManagerDelegate {
    void onSignalRequest(byte[] request);

    void onPacketsAvailable(List<byte[]> packets);
}
