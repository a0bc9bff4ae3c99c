package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.DelegateObject;
import unnamed.HandleMap;
import unnamed.NoHandle;

/**
 * Converts DelegateObject values to and from 64-bit handles. The low bit tells a Rust-owned object
 * from an entry of handleMap.
 */
public final class CallbackHandleConverter implements FfiConverter {
    public static final CallbackHandleConverter INSTANCE = new CallbackHandleConverter();
    public static final HandleMap<DelegateObject> handleMap = new HandleMap<>();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((DelegateObject) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((DelegateObject) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((DelegateObject) value);
    }

    @Override
    public Object lift(Object value) {
        return liftHandle(((Number) value).longValue());
    }

    /**
     * Every handle is one 8-byte long, whatever the value.
     */
    public long allocationSize(DelegateObject value) {
        return ((long) 8);
    }

    public final HandleMap<DelegateObject> getHandleMap() {
        return handleMap;
    }

    // Handles with the low bit clear belong to Rust objects; the others are entries of the handle map
    public DelegateObject liftHandle(long handle) {
        return (handle & (long) 1) == (long) 0 ? new RemoteParticipantRegistryDelegateObject(NoHandle.INSTANCE, handle) : handleMap.get(handle);
    }

    @Override
    public DelegateObject liftFromBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    /**
     * A Rust-backed delegate passes a fresh clone of its own handle. Any other implementation is
     * stored in handleMap, and the key from insert is sent instead.
     */
    public Long lower(DelegateObject value) {
        if (value instanceof RemoteParticipantRegistryDelegateObject) {
            return ((RemoteParticipantRegistryDelegateObject) value).cloneHandle();
        }
        return handleMap.insert(value);
    }

    public RustBuffer.ByValue lowerToBuffer(DelegateObject value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public Object lower(Object value) {
        return lower((DelegateObject) value);
    }

    @Override
    public DelegateObject read(ByteBuffer buf) {
        // A handle read from a buffer goes through the same low-bit test as lift.
        return liftHandle(buf.getLong());
    }

    public void write(DelegateObject value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }

}
