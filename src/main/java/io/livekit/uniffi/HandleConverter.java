package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.WithHandle;

/**
 * Encodes a Handle as its raw 64-bit value, eight bytes in the buffer's byte order.
 */
public final class HandleConverter implements FfiConverter {
    public static final HandleConverter INSTANCE = new HandleConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerBuffer((Handle) obj);
    }

    public void write(Object obj, ByteBuffer buf) {
        writeTo((Handle) obj, buf);
    }

    public long allocationSize(Object obj) {
        return calculateSize((Handle) obj);
    }

    public Object lift(Object obj) {
        return fromLong(((Number) obj).longValue());
    }

    public long calculateSize(Handle handle) {
        handle.getClass();
        // Always 8, the size of one long, whatever the handle value.
        return 8L;
    }

    public Handle fromLong(long j) {
        // Each lift builds a new Handle around the raw value.
        return new Handle(WithHandle.INSTANCE, j);
    }

    @Override
    public Handle liftFromBuffer(RustBuffer.ByValue rustBuffer) {
        return FfiConverter.FfiConverterHelpers.lift(this, rustBuffer);
    }

    public Long lower(Handle handle) {
        handle.getClass();
        // Passes the stored value as is; lowering does not clone the handle.
        return Long.valueOf(handle.getHandle());
    }

    public RustBuffer.ByValue lowerBuffer(Handle handle) {
        return FfiConverter.FfiConverterHelpers.lower(this, handle);
    }

    @Override
    public Handle read(ByteBuffer buf) {
        buf.getClass();
        // Consumes exactly eight bytes, matching calculateSize.
        return fromLong(buf.getLong());
    }

    @Override
    public Object lower(Object obj) {
        return lower((Handle) obj);
    }

    public void writeTo(Handle handle, ByteBuffer buf) {
        handle.getClass();
        buf.getClass();
        buf.putLong(lower(handle).longValue());
    }
}
