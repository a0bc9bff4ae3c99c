package uniffi.livekit_datatrack;

import java.nio.ByteBuffer;

import unnamed.hee;

/**
 * Each value takes exactly one byte in a buffer, which is why allocationSize is always 1.
 */
public final class UByteConverter implements Converter {
    public static final UByteConverter INSTANCE = new UByteConverter();

    public Object liftFfi(Object value) {
        // byteValue keeps only the low 8 bits of the number, so 300 becomes 44.
        return hee.b(normalizeByte(((Number) value).byteValue()));
    }

    public byte liftRaw(RustBuffer.ByValue rbuf) {
        hee liftedInstance = (hee) Converter.ConverterHelpers.liftFromBuffer(this, rbuf);
        return liftedInstance.j0();
    }

    @Override
    public Object lower(Object value) {
        Byte valueToLoweredSType = boxByte(((hee) value).j0());
        return valueToLoweredSType;
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerToBuffer(((hee) value).j0());
    }

    public RustBuffer.ByValue lowerToBuffer(byte s) {
        hee data = hee.b(s);
        return Converter.ConverterHelpers.lowerIntoBuffer(this, data);
    }

    @Override
    public long allocationSize(Object b) {
        return allocationSize(((hee) b).j0());
    }

    public long allocationSize(byte b) {
        return 1L;
    }

    /**
     * The int cast drops all but the low 8 bits: 256 becomes 0 and 255 becomes -1 before
     * normalizeByte runs.
     */
    public final byte normalizeInt(int i) {
        return hee.h((byte) i);
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return hee.b(liftRaw(rbuf));
    }

    @Override
    public Object read(ByteBuffer buf) {
        hee returnValue = hee.b(readByte(buf));
        return returnValue;
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        byte byte_ = ((hee) value).j0();
        writeByte(byte_, buf);
    }

    public byte normalizeByte(byte i) {
        return hee.h(i);
    }

    public byte readByte(ByteBuffer buf) {
        // Reads pass through normalizeByte, while writeByte puts the raw byte as given.
        return normalizeByte(buf.get());
    }

    public void writeByte(byte value, ByteBuffer buf) {
        buf.put(value);
    }

    public Byte boxByte(byte value) {
        return value;
    }
}
