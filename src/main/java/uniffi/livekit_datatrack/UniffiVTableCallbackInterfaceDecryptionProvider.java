/*
 * Generated v-table of the LiveKit Rust-core bindings (data-track component), written from its
 * caller: the DecryptionProvider callbacks in the order the native side reads them (free, clone, decrypt).
 */
package uniffi.livekit_datatrack;

import com.sun.jna.Structure;

import io.livekit.uniffi.UniffiCallbackInterfaceClone;
import io.livekit.uniffi.UniffiCallbackInterfaceFree;

@Structure.FieldOrder({"uniffiFree", "uniffiClone", "decrypt"})
public class UniffiVTableCallbackInterfaceDecryptionProvider extends Structure {
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceDecryptionProviderMethod0 decrypt;

    public UniffiVTableCallbackInterfaceDecryptionProvider(UniffiCallbackInterfaceFree uniffiFree,
            UniffiCallbackInterfaceClone uniffiClone, UniffiCallbackInterfaceDecryptionProviderMethod0 decrypt) {
        this.uniffiFree = uniffiFree;
        this.uniffiClone = uniffiClone;
        this.decrypt = decrypt;
    }

    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceDecryptionProvider implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiFree, UniffiCallbackInterfaceClone uniffiClone,
                UniffiCallbackInterfaceDecryptionProviderMethod0 decrypt) {
            super(uniffiFree, uniffiClone, decrypt);
        }
    }
}
