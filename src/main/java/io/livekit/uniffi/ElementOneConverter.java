/*
 * Generated converter of LiveKit's Rust-core bindings, written from its caller (RecordPairConverter):
 * converts a ElementOne, a record with no field that any file shows, so its wire form is empty.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ElementOne;

public final class ElementOneConverter implements RustBufferConverter<ElementOne> {
    public static final ElementOneConverter INSTANCE = new ElementOneConverter();

    @Override
    public long allocationSize(ElementOne value) {
        return 0L;
    }

    @Override
    public void write(ElementOne value, ByteBuffer buf) {
    }

    @Override
    public ElementOne read(ByteBuffer buf) {
        return new ElementOne();
    }
}
