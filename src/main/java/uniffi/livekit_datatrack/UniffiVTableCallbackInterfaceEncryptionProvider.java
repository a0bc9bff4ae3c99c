/*
 * Generated v-table of the LiveKit Rust-core bindings (data-track component), written from its
 * caller: the EncryptionProvider callbacks in the order the native side reads them (free, clone, encrypt).
 */
package uniffi.livekit_datatrack;

import com.sun.jna.Structure;

import io.livekit.uniffi.UniffiCallbackInterfaceClone;
import io.livekit.uniffi.UniffiCallbackInterfaceFree;

@Structure.FieldOrder({"uniffiFree", "uniffiClone", "encrypt"})
public class UniffiVTableCallbackInterfaceEncryptionProvider extends Structure {
    public UniffiCallbackInterfaceFree uniffiFree;
    public UniffiCallbackInterfaceClone uniffiClone;
    public UniffiCallbackInterfaceEncryptionProviderMethod0 encrypt;

    public UniffiVTableCallbackInterfaceEncryptionProvider(UniffiCallbackInterfaceFree uniffiFree,
            UniffiCallbackInterfaceClone uniffiClone, UniffiCallbackInterfaceEncryptionProviderMethod0 encrypt) {
        this.uniffiFree = uniffiFree;
        this.uniffiClone = uniffiClone;
        this.encrypt = encrypt;
    }

    public static final class UniffiByValue extends UniffiVTableCallbackInterfaceEncryptionProvider implements Structure.ByValue {
        public UniffiByValue(UniffiCallbackInterfaceFree uniffiFree, UniffiCallbackInterfaceClone uniffiClone,
                UniffiCallbackInterfaceEncryptionProviderMethod0 encrypt) {
            super(uniffiFree, uniffiClone, encrypt);
        }
    }
}
