/* Generated callback of the LiveKit Rust-core bindings (data-track component), written from its implementer: the encrypt slot of the EncryptionProvider v-table. */
package uniffi.livekit_datatrack;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceEncryptionProviderMethod0 extends Callback {
    void callback(long handle, uniffi.livekit_common.RustBuffer.ByValue payload, RustBuffer outReturn, UniffiRustCallStatus callStatus);
}
