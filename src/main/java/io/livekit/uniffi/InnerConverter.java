/*
 * Generated converter of LiveKit's Rust-core bindings, written from its caller (OptionalFfiConverter2):
 * converts a Inner, a record with no field that any file shows, so its wire form is empty.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Inner;

public final class InnerConverter implements RustBufferConverter<Inner> {
    public static final InnerConverter INSTANCE = new InnerConverter();

    @Override
    public long allocationSize(Inner value) {
        return 0L;
    }

    @Override
    public void write(Inner value, ByteBuffer buf) {
    }

    @Override
    public Inner read(ByteBuffer buf) {
        return new Inner();
    }
}
