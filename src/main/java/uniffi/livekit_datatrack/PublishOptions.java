/*
 * Generated record of the LiveKit Rust-core bindings (data-track component), written from its
 * converter (PublishOptionsConverter) and the providers: the encrypted form of a data-track payload
 * that an EncryptionProvider returns and a DecryptionProvider takes, in wire order the common value,
 * the data bytes and one unsigned byte. The trailing constructor marker is Kotlin's, for the
 * unsigned field.
 */
package uniffi.livekit_datatrack;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PublishOptions {
    private final byte[] commonValue;
    private final byte[] data;
    private final byte byteValue;

    public PublishOptions(byte[] commonValue, byte[] data, byte byteValue, DefaultConstructorMarker marker) {
        this.commonValue = commonValue;
        this.data = data;
        this.byteValue = byteValue;
    }

    public final byte[] getCommonValue() {
        return commonValue;
    }

    public final byte[] getData() {
        return data;
    }

    public final byte getByteValue() {
        return byteValue;
    }
}
