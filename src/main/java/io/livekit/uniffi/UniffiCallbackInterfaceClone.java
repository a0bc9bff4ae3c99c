/* Generated runtime type of the LiveKit Rust-core bindings, written from its callers: clones a foreign handle. */
package io.livekit.uniffi;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceClone extends Callback {
    long callback(long handle);
}
