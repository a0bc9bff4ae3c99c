/*
 * Generated callback interface of the LiveKit Rust-core bindings (data-track component), written
 * from its implementer EncryptionProvider and its caller EncryptInvoker: encrypts a payload.
 */
package uniffi.livekit_datatrack;

public interface SubscriberHandle {
    PublishOptions encrypt(byte[] payload);
}
