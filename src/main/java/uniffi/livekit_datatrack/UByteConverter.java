/*
 * Converts a single byte between its Java Byte form and the native form; the value passes through
 * unchanged in every direction, since normalizeByte is the identity and readByte and writeByte
 * move exactly one byte. Buffer-based lift and lower delegate to Converter.ConverterHelpers, with
 * allocationSize fixed at 1 byte.
 */
package uniffi.livekit_datatrack;

import java.nio.ByteBuffer;



public final class UByteConverter implements Converter {
    public static final UByteConverter INSTANCE = new UByteConverter();

    public Object lift(Object value) {
        // Any Number is accepted and narrowed with byteValue, so an Integer 300 becomes the byte
        // 44.
        return Byte.valueOf(normalizeByte(((Number) value).byteValue()));
    }

    public byte liftRaw(RustBuffer.ByValue rbuf) {
        Byte liftedInstance = (Byte) Converter.ConverterHelpers.liftFromBuffer(this, rbuf);
        return liftedInstance.byteValue();
    }

    @Override
    public Object lower(Object value) {
        Byte valueToLoweredSType = boxByte(((Byte) value).byteValue());
        return valueToLoweredSType;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerToBuffer(((Byte) value).byteValue());
    }

    public RustBuffer.ByValue lowerToBuffer(byte s) {
        Byte data = Byte.valueOf(s);
        return Converter.ConverterHelpers.lowerIntoBuffer(this, data);
    }

    @Override
    public long allocationSize(Object b) {
        return allocationSize(((Byte) b).byteValue());
    }

    public long allocationSize(byte b) {
        return 1L;
    }

    public final byte normalizeInt(int i) {
        // Keeps only the low 8 bits: normalizeInt(255) yields -1.
        return (byte) i;
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return Byte.valueOf(liftRaw(rbuf));
    }

    @Override
    public Object read(ByteBuffer buf) {
        Byte returnValue = Byte.valueOf(readByte(buf));
        return returnValue;
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        byte byte_ = ((Byte) value).byteValue();
        writeByte(byte_, buf);
    }

    /**
     * No adjustment is applied; the byte stays signed, so 0xFF reads back as -1.
     */
    public byte normalizeByte(byte i) {
        return i;
    }

    public byte readByte(ByteBuffer buf) {
        return normalizeByte(buf.get());
    }

    public void writeByte(byte value, ByteBuffer buf) {
        buf.put(value);
    }

    public Byte boxByte(byte value) {
        return value;
    }
}
