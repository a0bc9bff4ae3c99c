/* Generated callback of LiveKit's Rust-core bindings, written from its implementer: one method of a callback interface's v-table. */
package io.livekit.uniffi;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod1 extends Callback {
    void callback(long handle, RustBuffer.ByValue identity, RustBuffer outReturn, UniffiRustCallStatus callStatus);
}
