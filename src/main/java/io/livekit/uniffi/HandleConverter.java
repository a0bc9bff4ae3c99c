/*
 * Moves IncomingDataStreamManager objects across the native boundary as 64-bit handles. Lowering
 * never sends the stored handle but clones it, so each lower or write hands out a new handle,
 * while lifting or reading wraps the received value in a new manager. The Object overloads cast
 * and delegate to the typed methods.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.WithHandle;

/**
 * Encodes an IncomingDataStreamManager as its raw 64-bit value, eight bytes in the buffer's byte order.
 */
public final class HandleConverter implements FfiConverter {
    public static final HandleConverter INSTANCE = new HandleConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerBuffer((IncomingDataStreamManager) obj);
    }

    public void write(Object obj, ByteBuffer buf) {
        writeTo((IncomingDataStreamManager) obj, buf);
    }

    public long allocationSize(Object obj) {
        return calculateSize((IncomingDataStreamManager) obj);
    }

    public Object lift(Object obj) {
        return fromLong(((Number) obj).longValue());
    }

    public long calculateSize(IncomingDataStreamManager handle) {
        handle.getClass();
        // Always eight bytes, the size of one long, whatever the handle value.
        return 8L;
    }

    public IncomingDataStreamManager fromLong(long handle) {
        // Each lift builds a new IncomingDataStreamManager around the raw value.
        return new IncomingDataStreamManager(WithHandle.INSTANCE, handle);
    }

    @Override
    public IncomingDataStreamManager liftFromBuffer(RustBuffer.ByValue rustBuffer) {
        // Lifting from a RustBuffer goes through FfiConverterHelpers, which ends in fromLong or
        // read.
        return (IncomingDataStreamManager) FfiConverter.FfiConverterHelpers.lift(this, rustBuffer);
    }

    public Long lower(IncomingDataStreamManager handle) {
        handle.getClass();
        // Passes a clone of the handle, which the native side takes over.
        return Long.valueOf(handle.cloneHandle());
    }

    public RustBuffer.ByValue lowerBuffer(IncomingDataStreamManager handle) {
        return FfiConverter.FfiConverterHelpers.lower(this, handle);
    }

    @Override
    public IncomingDataStreamManager read(ByteBuffer buf) {
        buf.getClass();
        // Consumes exactly eight bytes from the buffer's current position.
        return fromLong(buf.getLong());
    }

    @Override
    public Object lower(Object obj) {
        return lower((IncomingDataStreamManager) obj);
    }

    public void writeTo(IncomingDataStreamManager handle, ByteBuffer buf) {
        handle.getClass();
        buf.getClass();
        // Goes through lower, so each write clones the handle once more; writing the same manager
        // twice clones it twice.
        buf.putLong(lower(handle).longValue());
    }
}
