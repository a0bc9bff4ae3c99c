/* Generated callback of LiveKit's Rust-core bindings, written from its implementer: one method of a callback interface's v-table. */
package io.livekit.uniffi;

import com.sun.jna.Callback;
import com.sun.jna.Pointer;

public interface UniffiCallbackInterfaceRemoteDataTrackManagerDelegateMethod2 extends Callback {
    void callback(long handle, RustBuffer.ByValue sid, Pointer outReturn, UniffiRustCallStatus callStatus);
}
