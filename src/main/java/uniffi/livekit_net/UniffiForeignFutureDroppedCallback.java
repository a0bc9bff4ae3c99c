/* Generated runtime type of LiveKit's Rust-core bindings (net component), written from its callers: tells the foreign side that a future was dropped. */
package uniffi.livekit_net;

import com.sun.jna.Callback;

public interface UniffiForeignFutureDroppedCallback extends Callback {
    void callback(long handle);
}
