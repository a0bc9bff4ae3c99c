/*
 * Converts a DataTrackStream to and from one 64-bit handle. read takes a long from the buffer and
 * wraps it through create. lower and write take the handle back out of the stream. The
 * Object-typed overloads cast their argument and forward to the typed methods, so any other type
 * throws ClassCastException.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.HandleMarker;

public final class FfiConverterLongValue implements FfiConverter {
    public static final FfiConverterLongValue INSTANCE = new FfiConverterLongValue();

    @Override
    public DataTrackStream read(ByteBuffer buf) {
        return create(buf.getLong());
    }

    public Long lower(DataTrackStream value) {
        return Long.valueOf(value.getHandle());
    }

    public long allocationSize(DataTrackStream value) {
        // A handle is always encoded as a single long, so the size is 8 bytes whatever its value.
        return 8;
    }

    public void write(DataTrackStream value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }

    @Override
    public DataTrackStream liftFromBuffer(RustBuffer.ByValue rbuf) {
        return (DataTrackStream) FfiConverter.FfiConverterHelpers.lift(this, rbuf);
    }

    public RustBuffer.ByValue lowerToBuffer(DataTrackStream value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public DataTrackStream create(long handle) {
        return new DataTrackStream(HandleMarker.INSTANCE, handle);
    }

    public RustBuffer.ByValue lowerToBuffer(Object obj) {
        return lowerToBuffer((DataTrackStream) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        write((DataTrackStream) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return allocationSize((DataTrackStream) obj);
    }

    public Object lift(Object obj) {
        // Any Number is accepted and narrowed with longValue, so an Integer 5 and a Long 5 produce
        // the same handle.
        return create(((Number) obj).longValue());
    }

    @Override
    public Object lower(Object obj) {
        return lower((DataTrackStream) obj);
    }
}
