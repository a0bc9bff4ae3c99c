/*
 * Converts a Handle record, built from and written as a single WsConnection, so its encoding is
 * exactly that connection's encoding. Every size, read and write call forwards to
 * FfiConverterWsConnection. That makes a Handle take eight bytes in a buffer, and it means writing
 * one that holds a locally implemented connection registers that connection in that converter's
 * handle map.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.Handle;

public final class FfiConverterRecordHandle implements FfiConverter {
    public static final FfiConverterRecordHandle INSTANCE = new FfiConverterRecordHandle();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((Handle) o);
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        write((Handle) o, byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((Handle) o);
    }

    @Override
    public Object lift(Object o) {
        return lift((RustBuffer.ByValue) o);
    }

    public Object liftBuffer(RustBuffer.ByValue byValue) {
        return lift(byValue);
    }

    public long allocationSize(Handle handle) {
        return FfiConverterWsConnection.INSTANCE.allocationSize(handle.getConnection());
    }

    public Handle lift(RustBuffer.ByValue byValue) {
        return FfiConverter.HELPERS.lift(this, byValue);
    }

    @Override
    public Handle liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return FfiConverter.HELPERS.liftWithChecks(this, byValue);
    }

    public RustBuffer.ByValue lower(Handle handle) {
        return FfiConverter.HELPERS.lower(this, handle);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Handle handle) {
        return FfiConverter.HELPERS.lowerWithChecks(this, handle);
    }

    @Override
    public Handle read(ByteBuffer byteBuffer) {
        // Consumes an eight-byte connection handle; a handle with its low bit clear yields a new
        // native-backed WsConnection inside the record.
        return new Handle(FfiConverterWsConnection.INSTANCE.read(byteBuffer));
    }

    public void write(Handle handle, ByteBuffer byteBuffer) {
        FfiConverterWsConnection.INSTANCE.write(handle.getConnection(), byteBuffer);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((Handle) o);
    }
}
