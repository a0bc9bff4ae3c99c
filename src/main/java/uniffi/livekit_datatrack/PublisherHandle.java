/*
 * Generated callback interface of the LiveKit Rust-core bindings (data-track component), written
 * from its implementer DecryptionProvider and its caller DecryptInvoker: decrypts a packet from a
 * participant.
 */
package uniffi.livekit_datatrack;

public interface PublisherHandle {
    byte[] decrypt(PublishOptions options, String participantIdentity);
}
