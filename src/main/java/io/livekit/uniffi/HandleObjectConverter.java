/*
 * Carries RemoteDataTrackManagerDelegate values across the FFI as bare 64-bit handles. lower
 * clones the handle of a Rust-backed RemoteDataTrackManagerDelegateObject or stores a JVM
 * implementation in the static handleMap and uses its key. liftHandle maps a handle back, either
 * by wrapping it in a new object or by reading the map. read and write put that handle in a
 * ByteBuffer as one long, and the Object overloads just cast and delegate.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.HandleMap;
import unnamed.RemoteDataTrackManagerDelegate;
import unnamed.NoHandle;

/**
 * Converts RemoteDataTrackManagerDelegate values to and from 64-bit handles that cross the Rust boundary. The low
 * bit of a handle decides which side owns the object.
 */
public final class HandleObjectConverter implements FfiConverter {
    public static final HandleObjectConverter INSTANCE = new HandleObjectConverter();
    /**
     * Shared by every use of this converter; lower fills it and liftHandle reads it with the same
     * keys.
     */
    public static final HandleMap<RemoteDataTrackManagerDelegate> handleMap = new HandleMap<>();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((RemoteDataTrackManagerDelegate) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((RemoteDataTrackManagerDelegate) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((RemoteDataTrackManagerDelegate) value);
    }

    @Override
    public Object lift(Object value) {
        return liftHandle(((Number) value).longValue());
    }

    public final HandleMap<RemoteDataTrackManagerDelegate> getHandleMap() {
        return handleMap;
    }

    @Override
    public RemoteDataTrackManagerDelegate liftFromBuffer(RustBuffer.ByValue buf) {
        return (RemoteDataTrackManagerDelegate) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    public Long lower(RemoteDataTrackManagerDelegate value) {
        if (value instanceof RemoteDataTrackManagerDelegateObject) {
            // Rust-backed values pass a clone of their handle, so this wrapper keeps its own.
            return ((RemoteDataTrackManagerDelegateObject) value).cloneHandle();
        }
        // JVM-side implementations get a handleMap entry on every lower call, and so on every
        // write as well.
        return handleMap.insert(value);
    }

    public RustBuffer.ByValue lowerToBuffer(RemoteDataTrackManagerDelegate value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public long allocationSize(RemoteDataTrackManagerDelegate value) {
        // Fixed at eight bytes to match the single putLong in write.
        return ((long) 8);
    }

    @Override
    public RemoteDataTrackManagerDelegate read(ByteBuffer buf) {
        return liftHandle(buf.getLong());
    }

    public void write(RemoteDataTrackManagerDelegate value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }

    // Handles with the low bit clear belong to Rust objects; the others are entries of the handle map
    public RemoteDataTrackManagerDelegate liftHandle(long handle) {
        // Example: 6 is even, so it becomes a new wrapper object around 6; 7 is odd and is looked
        // up in handleMap.
        return (handle & (long) 1) == (long) 0 ? new RemoteDataTrackManagerDelegateObject(NoHandle.INSTANCE, handle) : handleMap.get(handle);
    }

    @Override
    public Object lower(Object value) {
        return lower((RemoteDataTrackManagerDelegate) value);
    }

}
