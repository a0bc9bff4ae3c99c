/* Bytes as a 4-byte length, then the bytes; ByteArrayConverter wraps it for the optional form. */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

public final class BytesConverter implements FfiConverter<byte[]> {
    public static final BytesConverter INSTANCE = new BytesConverter();

    @Override
    public byte[] lift(RustBuffer.ByValue value) {
        return liftFromRustBuffer(value);
    }

    @Override
    public RustBuffer.ByValue lower(byte[] value) {
        return lowerIntoRustBuffer(value);
    }

    @Override
    public long allocationSize(byte[] value) {
        // Four bytes for the int length prefix plus the payload, so a 10-byte array needs 14.
        return 4L + value.length;
    }

    @Override
    public byte[] read(ByteBuffer buf) {
        // Reads the length first and then exactly that many bytes. A negative length throws
        // NegativeArraySizeException, and a buffer that is too short throws
        // BufferUnderflowException.
        byte[] bytes = new byte[buf.getInt()];
        buf.get(bytes);
        return bytes;
    }

    @Override
    public void write(byte[] value, ByteBuffer buf) {
        buf.putInt(value.length);
        buf.put(value);
    }
}
