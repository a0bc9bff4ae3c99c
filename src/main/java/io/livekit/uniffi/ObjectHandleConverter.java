/*
 * Passes unnamed.LocalDataTrackManagerDelegate objects across the native boundary as 64-bit
 * handles. lower returns the cloned handle of a LocalDataTrackManagerDelegate wrapper from this
 * package. Any other implementation goes into the shared static handleMap, and lower returns the
 * handle the map gives back. lift reverses this using the handle's low bit, and read and write
 * move the handle through a ByteBuffer as 8 bytes.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.HandleMap;
import unnamed.HandleTag;

/**
 * Carries unnamed.LocalDataTrackManagerDelegate values as single 8-byte handles.
 */
public final class ObjectHandleConverter implements FfiConverter {
    public static final ObjectHandleConverter INSTANCE = new ObjectHandleConverter();
    /**
     * Static, so every use of the converter shares one map; getHandleMap returns this same
     * instance.
     */
    public static final HandleMap<unnamed.LocalDataTrackManagerDelegate> handleMap = new HandleMap<>();

    public final HandleMap<unnamed.LocalDataTrackManagerDelegate> getHandleMap() {
        return handleMap;
    }

    // Even handles are wrapped in a new delegate; odd handles are looked up in the handle map.
    public unnamed.LocalDataTrackManagerDelegate lift(long handle) {
        // Example: handle 6 has low bit 0 and becomes a new wrapper; handle 7 has low bit 1 and is
        // fetched from handleMap.
        if ((handle & 1L) == 0L) {
            return new LocalDataTrackManagerDelegate(HandleTag.INSTANCE, handle);
        }
        return handleMap.get(handle);
    }

    public Long lower(unnamed.LocalDataTrackManagerDelegate value) {
        if (value instanceof LocalDataTrackManagerDelegate) {
            return ((LocalDataTrackManagerDelegate) value).cloneHandle();
        }
        return handleMap.insert(value);
    }

    @Override
    public unnamed.LocalDataTrackManagerDelegate read(ByteBuffer byteBuffer) {
        return this.lift(byteBuffer.getLong());
    }

    public long allocationSize(unnamed.LocalDataTrackManagerDelegate value) {
        return 8L;
    }

    public void write(unnamed.LocalDataTrackManagerDelegate value, ByteBuffer byteBuffer) {
        // Writes go through lower, so writing a delegate that is not a wrapper inserts it into
        // handleMap each time.
        byteBuffer.putLong(this.lower(value).longValue());
    }

    @Override
    public Object lower(Object object) {
        return this.lower((unnamed.LocalDataTrackManagerDelegate) object);
    }

    public Object lift(Object object) {
        // Accepts any Number and uses its long value as the handle.
        return this.lift(((Number) object).longValue());
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Object object) {
        return this.toRustBuffer((unnamed.LocalDataTrackManagerDelegate) object);
    }

    public RustBuffer.ByValue toRustBuffer(unnamed.LocalDataTrackManagerDelegate value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public long allocationSize(Object object) {
        return this.allocationSize((unnamed.LocalDataTrackManagerDelegate) object);
    }

    public void write(Object object, ByteBuffer byteBuffer) {
        this.write((unnamed.LocalDataTrackManagerDelegate) object, byteBuffer);
    }

    @Override
    public unnamed.LocalDataTrackManagerDelegate liftFromBuffer(RustBuffer.ByValue byValue) {
        return (unnamed.LocalDataTrackManagerDelegate) FfiConverter.FfiConverterHelpers.lift(this, byValue);
    }
}
