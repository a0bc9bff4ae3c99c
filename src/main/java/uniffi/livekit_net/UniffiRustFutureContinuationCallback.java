/* Generated runtime type of the LiveKit Rust-core bindings, written from its callers: the callback a polled Rust future wakes. */
package uniffi.livekit_net;

import com.sun.jna.Callback;

public interface UniffiRustFutureContinuationCallback extends Callback {
    void callback(long data, byte pollResult);
}
