/*
 * Passes ByteStreamWriter objects across the native boundary as bare 64-bit handles. Lowering asks
 * the object for a cloned handle and writes it with putLong. Lifting and reading wrap a handle in
 * a new ByteStreamWriter built with HandleMarker. The Object overloads only cast and forward to
 * the typed methods, which is how generic converter code reaches them.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.HandleMarker;

/**
 * Converts {@code ByteStreamWriter} objects to and from their 64-bit native handles.
 */
public final class DataTrackHandleConverter implements FfiConverter {

    public static final DataTrackHandleConverter INSTANCE = new DataTrackHandleConverter();

    @Override public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((ByteStreamWriter) value);
    }

    @Override public void write(Object value, ByteBuffer buf) {
        write((ByteStreamWriter) value, buf);
    }

    @Override public long allocationSize(Object value) {
        return allocationSize((ByteStreamWriter) value);
    }

    @Override public Object lift(Object value) {
        return fromHandle(((Number) value).longValue());
    }

    public long allocationSize(ByteStreamWriter value) {
        // Always eight bytes, the size of the single long that write puts into the buffer.
        return 8L;
    }

    public ByteStreamWriter fromHandle(long handle) {
        return new ByteStreamWriter(HandleMarker.INSTANCE, handle);
    }

    @Override public ByteStreamWriter liftFromRustBuffer(RustBuffer.ByValue value) {
        return (ByteStreamWriter) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    public Long lower(ByteStreamWriter value) {
        // Each lowering hands over a new clone from cloneHandle rather than the stored handle, so
        // the receiving side gets its own handle and the Java object keeps its own.
        return value.cloneHandle();
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(ByteStreamWriter value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override public ByteStreamWriter read(ByteBuffer buf) {
        return fromHandle(buf.getLong());
    }

    @Override public Object lower(Object value) {
        return lower((ByteStreamWriter) value);
    }

    public void write(ByteStreamWriter value, ByteBuffer buf) {
        buf.putLong(lower(value));
    }
}
