/* Generated callback of the LiveKit Rust-core bindings (data-track component), written from its implementer: the decrypt slot of the DecryptionProvider v-table. */
package uniffi.livekit_datatrack;

import com.sun.jna.Callback;

public interface UniffiCallbackInterfaceDecryptionProviderMethod0 extends Callback {
    void callback(long handle, RustBuffer.ByValue payload, RustBuffer.ByValue senderIdentity, uniffi.livekit_common.RustBuffer outReturn, UniffiRustCallStatus callStatus);
}
