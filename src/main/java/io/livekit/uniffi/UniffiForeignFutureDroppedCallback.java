/* Generated runtime type of LiveKit's Rust-core bindings, written from its callers: tells the foreign side that a future was dropped. */
package io.livekit.uniffi;

import com.sun.jna.Callback;

public interface UniffiForeignFutureDroppedCallback extends Callback {
    void callback(long handle);
}
