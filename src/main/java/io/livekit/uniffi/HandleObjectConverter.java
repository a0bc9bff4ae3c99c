package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.HandleMap;
import unnamed.HandleObject;
import unnamed.NoHandle;

/**
 * Converts HandleObject values to and from 64-bit handles that cross the Rust boundary. The low
 * bit of a handle decides which side owns the object.
 */
public final class HandleObjectConverter implements FfiConverter {
    public static final HandleObjectConverter INSTANCE = new HandleObjectConverter();
    public static final HandleMap<HandleObject> handleMap = new HandleMap<>();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((HandleObject) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((HandleObject) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((HandleObject) value);
    }

    @Override
    public Object lift(Object value) {
        return liftHandle(((Number) value).longValue());
    }

    public final HandleMap<HandleObject> getHandleMap() {
        return handleMap;
    }

    @Override
    public HandleObject liftFromBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    /**
     * A Rust-backed delegate passes a fresh clone of its own handle. Any other implementation is
     * stored in handleMap, and the key from insert is sent instead.
     */
    public Long lower(HandleObject value) {
        if (value instanceof RemoteDataTrackManagerDelegateObject) {
            return ((RemoteDataTrackManagerDelegateObject) value).cloneHandle();
        }
        return handleMap.insert(value);
    }

    public RustBuffer.ByValue lowerToBuffer(HandleObject value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    /**
     * Every handle is one 8-byte long, whatever the value.
     */
    public long allocationSize(HandleObject value) {
        return ((long) 8);
    }

    @Override
    public HandleObject read(ByteBuffer buf) {
        // A handle read from a buffer goes through the same low-bit test as lift.
        return liftHandle(buf.getLong());
    }

    public void write(HandleObject value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }

    // Handles with the low bit clear belong to Rust objects; the others are entries of the handle map
    public HandleObject liftHandle(long handle) {
        return (handle & (long) 1) == (long) 0 ? new RemoteDataTrackManagerDelegateObject(NoHandle.INSTANCE, handle) : handleMap.get(handle);
    }

    @Override
    public Object lower(Object value) {
        return lower((HandleObject) value);
    }

}
