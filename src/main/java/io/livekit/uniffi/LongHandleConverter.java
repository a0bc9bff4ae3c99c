/*
 * Converts OutgoingDataStreamManager objects to and from native handles: lifting wraps a raw long
 * in a new manager, and lowering asks the object for a cloned handle. Inside a buffer the handle
 * always takes a fixed 8 bytes.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.NoHandle;

public final class LongHandleConverter implements FfiConverter<OutgoingDataStreamManager, Long> {
    public static final LongHandleConverter INSTANCE = new LongHandleConverter();

    public OutgoingDataStreamManager lift(Long value) {
        return newHandle(value.longValue());
    }

    public long allocationSize(OutgoingDataStreamManager value) {
        return 8;
    }

    public OutgoingDataStreamManager newHandle(long rawHandle) {
        return new OutgoingDataStreamManager(NoHandle.INSTANCE, rawHandle);
    }

    @Override
    public OutgoingDataStreamManager liftFromRustBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public OutgoingDataStreamManager read(ByteBuffer buf) {
        // Reads exactly 8 bytes, matching allocationSize and the putLong in write.
        return newHandle(buf.getLong());
    }

    @Override
    public Long lower(OutgoingDataStreamManager value) {
        // Calls uniffiCloneHandle() on every lower, and write() goes through lower, so each write
        // also requests a new handle.
        return value.uniffiCloneHandle();
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(OutgoingDataStreamManager value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public void write(OutgoingDataStreamManager value, ByteBuffer buf) {
        buf.putLong(lower(value).longValue());
    }
}
