/* Generated callback of LiveKit's Rust-core bindings, written from its implementer: one method of a callback interface's v-table. */
package io.livekit.uniffi;

import com.sun.jna.Callback;
import com.sun.jna.ptr.IntByReference;

public interface UniffiCallbackInterfaceRemoteParticipantRegistryDelegateMethod0 extends Callback {
    void callback(long handle, RustBuffer.ByValue identity, IntByReference outReturn, UniffiRustCallStatus callStatus);
}
