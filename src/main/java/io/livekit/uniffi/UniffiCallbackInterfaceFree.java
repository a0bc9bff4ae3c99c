/* Generated runtime type of the LiveKit Rust-core bindings, written from its callers: frees a foreign handle. */
package io.livekit.uniffi;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceFree extends Callback {
    void callback(long handle);
}
