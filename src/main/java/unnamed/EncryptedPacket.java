/*
 * Generated record of LiveKit's Rust-core bindings, written from its callers: what a local data
 * track manager publishes a track with (LocalDataTrackManager.publishTrack, which
 * EncryptionKeyProvider calls decryptPacket). No file reads or sets a field of it, and no converter
 * in the tree shows one, so it holds none (EncryptedPacketConverter writes it as an empty record).
 */
package unnamed;

public final class EncryptedPacket {
}
