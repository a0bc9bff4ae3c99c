/*
 * Generated converter of LiveKit's Rust-core bindings, written from its caller (RemoteDataTrack):
 * lowers a SubscribeOptions, a record with no field that any file shows, so its wire form is empty.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.SubscribeOptions;

public final class SubscribeOptionsConverter implements RustBufferConverter<SubscribeOptions> {
    public static final SubscribeOptionsConverter INSTANCE = new SubscribeOptionsConverter();

    @Override
    public long allocationSize(SubscribeOptions value) {
        return 0L;
    }

    @Override
    public void write(SubscribeOptions value, ByteBuffer buf) {
    }

    @Override
    public SubscribeOptions read(ByteBuffer buf) {
        return new SubscribeOptions();
    }
}
