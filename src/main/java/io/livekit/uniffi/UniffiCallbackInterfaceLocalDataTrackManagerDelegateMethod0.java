/* Generated callback of LiveKit's Rust-core bindings, written from its implementer: one method of a callback interface's v-table. */
package io.livekit.uniffi;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

public interface UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod0 extends Callback {
    void callback(long handle, RustBuffer.ByValue request, Pointer outReturn, UniffiRustCallStatus callStatus);
}
