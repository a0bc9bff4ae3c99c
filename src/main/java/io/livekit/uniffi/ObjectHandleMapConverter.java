/*
 * Converts ObjectInterface values to and from 8-byte handles, choosing by the handle's low bit
 * when lifting. Lowering splits by type: a delegate sends a clone of its native handle, and any
 * other implementation is inserted into the static handleMap, whose returned key is sent instead.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.HandleMap;
import unnamed.NoHandle;
import io.livekit.uniffi.ObjectInterface;

public final class ObjectHandleMapConverter implements FfiConverter<ObjectInterface, Long> {
    public static final ObjectHandleMapConverter INSTANCE = new ObjectHandleMapConverter();
    /**
     * Shared across all conversions. lower() inserts on every call for non-delegate values, even
     * when the same object was inserted before.
     */
    public static final HandleMap<ObjectInterface> handleMap = new HandleMap<>();

    public ObjectInterface lift(Long value) {
        return liftHandle(value.longValue());
    }

    public long allocationSize(ObjectInterface value) {
        return 8;
    }

    public final HandleMap<ObjectInterface> getHandleMap() {
        return handleMap;
    }

    // Even handles belong to Rust-side objects, odd ones to Kotlin objects kept in the handle map.
    public ObjectInterface liftHandle(long handle) {
        if ((1 & handle) == 0) {
            // Wraps the even handle in a new delegate object on every lift.
            return new OutgoingDataStreamManagerDelegate(NoHandle.INSTANCE, handle);
        }
        return getHandleMap().get(handle);
    }

    @Override
    public ObjectInterface liftFromRustBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public Long lower(ObjectInterface value) {
        // A delegate already fronts a native object, so its handle is cloned rather than
        // registered in the map.
        if (value instanceof OutgoingDataStreamManagerDelegate) {
            return Long.valueOf(((OutgoingDataStreamManagerDelegate) value).uniffiCloneHandle());
        }
        return Long.valueOf(getHandleMap().insert(value));
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(ObjectInterface value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public ObjectInterface read(ByteBuffer buf) {
        // Buffer reads take the same low-bit branch as lift.
        return liftHandle(buf.getLong());
    }

    public void write(ObjectInterface value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }
}
