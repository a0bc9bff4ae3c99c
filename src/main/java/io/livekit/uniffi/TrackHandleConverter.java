/*
 * Passes OutgoingPacketQueue objects across the native boundary as bare 64-bit handles. Lowering
 * asks the object for a cloned handle and writes it with putLong. Lifting and reading wrap a
 * handle in a new OutgoingPacketQueue built with HandleMarker. The Object overloads only cast and
 * forward to the typed methods, so generic converter code reaches the typed ones through them.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.HandleMarker;

/**
 * Converts {@code OutgoingPacketQueue} objects to and from their 64-bit native handles.
 */
public final class TrackHandleConverter implements FfiConverter {

    public static final TrackHandleConverter INSTANCE = new TrackHandleConverter();

    @Override public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((OutgoingPacketQueue) value);
    }

    @Override public void write(Object value, ByteBuffer buf) {
        write((OutgoingPacketQueue) value, buf);
    }

    @Override public long allocationSize(Object value) {
        return allocationSize((OutgoingPacketQueue) value);
    }

    @Override public Object lift(Object value) {
        return fromHandle(((Number) value).longValue());
    }

    public long allocationSize(OutgoingPacketQueue value) {
        // Always eight bytes, the size of the single long that write puts into the buffer.
        return 8L;
    }

    public OutgoingPacketQueue fromHandle(long handle) {
        return new OutgoingPacketQueue(HandleMarker.INSTANCE, handle);
    }

    @Override public OutgoingPacketQueue liftFromRustBuffer(RustBuffer.ByValue value) {
        return (OutgoingPacketQueue) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    public Long lower(OutgoingPacketQueue value) {
        // Lowering hands over a fresh clone from cloneHandle, so the receiving side gets its own
        // handle while the Java object keeps its stored one.
        return value.cloneHandle();
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(OutgoingPacketQueue value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override public OutgoingPacketQueue read(ByteBuffer buf) {
        // Reads exactly eight bytes and wraps them as a handle without asking the native side
        // anything.
        return fromHandle(buf.getLong());
    }

    @Override public Object lower(Object value) {
        return lower((OutgoingPacketQueue) value);
    }

    public void write(OutgoingPacketQueue value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
