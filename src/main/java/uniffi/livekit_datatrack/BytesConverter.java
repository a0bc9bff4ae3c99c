/*
 * Serializes byte arrays as a 4-byte length prefix followed by the raw bytes. read, write and
 * allocationSize define that layout, and the lift and lower methods pass it to the shared helpers
 * that wrap it in a RustBuffer.
 */
package uniffi.livekit_datatrack;

import java.nio.ByteBuffer;

import unnamed.Sizes;

public final class BytesConverter implements ValueConverter<byte[]> {
    public static final BytesConverter INSTANCE = new BytesConverter();

    public byte[] read(ByteBuffer buffer) {
        buffer.getClass();
        // The length is read first, so the buffer position must sit on a prefix written by write;
        // a negative length makes the array allocation throw.
        byte[] byteArray = new byte[buffer.getInt()];
        buffer.get(byteArray);
        return byteArray;
    }

    public long allocationSize(byte[] value) {
        value.getClass();
        // Four extra bytes cover the int length prefix, so a 10-byte array reserves 14.
        return Sizes.checked(Sizes.checked(value.length) + 4L);
    }

    public void write(byte[] value, ByteBuffer buffer) {
        value.getClass();
        buffer.getClass();
        buffer.putInt(value.length);
        buffer.put(value);
    }

    /**
     * Goes through lift, then liftFromRustBuffer, and ends in
     * Converter.ConverterHelpers.liftFromBuffer, which also frees rbuf.
     */
    public byte[] liftRustBuffer(RustBuffer.ByValue rbuf) {
        return lift(rbuf);
    }

    public byte[] lift(RustBuffer.ByValue rbuf) {
        return ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    public byte[] liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    public RustBuffer.ByValue lower(byte[] value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(byte[] value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }
}
