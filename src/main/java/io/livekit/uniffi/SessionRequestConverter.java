/*
 * Generated converter of LiveKit's Rust-core bindings, written from its caller (OutgoingDataStreamManager):
 * converts a SessionRequest, a record with no field that any file shows, so its wire form is empty.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.SessionRequest;

public final class SessionRequestConverter implements RustBufferConverter<SessionRequest> {
    public static final SessionRequestConverter INSTANCE = new SessionRequestConverter();

    @Override
    public long allocationSize(SessionRequest value) {
        return 0L;
    }

    @Override
    public void write(SessionRequest value, ByteBuffer buf) {
    }

    @Override
    public SessionRequest read(ByteBuffer buf) {
        return new SessionRequest();
    }
}
