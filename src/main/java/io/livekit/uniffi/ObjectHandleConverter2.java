/*
 * Converts ByteStreamReader objects to and from native handles: lifting wraps a raw long in a new
 * reader, and lowering asks the object for a cloned handle, stored in 8 bytes.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.NoHandle;

public final class ObjectHandleConverter2 implements FfiConverter<ByteStreamReader, Long> {
    public static final ObjectHandleConverter2 INSTANCE = new ObjectHandleConverter2();

    public ByteStreamReader lift(Long value) {
        return newHandle(value.longValue());
    }

    public long allocationSize(ByteStreamReader value) {
        return 8;
    }

    public ByteStreamReader newHandle(long rawHandle) {
        return new ByteStreamReader(NoHandle.INSTANCE, rawHandle);
    }

    @Override
    public ByteStreamReader liftFromRustBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public ByteStreamReader read(ByteBuffer buf) {
        // Reads exactly 8 bytes, matching allocationSize and the putLong in write.
        return newHandle(buf.getLong());
    }

    @Override
    public Long lower(ByteStreamReader value) {
        // Calls uniffiCloneHandle() on every lower, and write() goes through lower, so each write
        // also requests a new handle.
        return value.uniffiCloneHandle();
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(ByteStreamReader value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public void write(ByteStreamReader value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }
}
