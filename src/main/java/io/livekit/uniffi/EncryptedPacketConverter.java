/*
 * Generated converter of LiveKit's Rust-core bindings, written from its caller (LocalDataTrackManager):
 * lowers a EncryptedPacket, a record with no field that any file shows, so its wire form is empty.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.EncryptedPacket;

public final class EncryptedPacketConverter implements RustBufferConverter<EncryptedPacket> {
    public static final EncryptedPacketConverter INSTANCE = new EncryptedPacketConverter();

    @Override
    public long allocationSize(EncryptedPacket value) {
        return 0L;
    }

    @Override
    public void write(EncryptedPacket value, ByteBuffer buf) {
    }

    @Override
    public EncryptedPacket read(ByteBuffer buf) {
        return new EncryptedPacket();
    }
}
