/* Generated callback of LiveKit's Rust-core bindings, written from its implementer: one method of a callback interface's v-table. */
package io.livekit.uniffi;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

public interface UniffiCallbackInterfaceLocalDataTrackManagerDelegateMethod1 extends Callback {
    void callback(long handle, RustBuffer.ByValue packets, Pointer outReturn, UniffiRustCallStatus callStatus);
}
