/* Generated runtime type of LiveKit's Rust-core bindings, written from its callers: the JNA callback through which a foreign future with no value hands Rust its result. */
package io.livekit.uniffi;

import com.sun.jna.Callback;

public interface UniffiForeignFutureCompleteVoid extends Callback {
    void callback(long callbackData, UniffiForeignFutureResultVoid.UniffiByValue result);
}
