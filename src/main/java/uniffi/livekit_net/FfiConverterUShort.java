/*
 * Converts unsigned 16-bit values, carried in Java as a short inside UShort, to and from a
 * two-byte wire form. Direct values arrive as a Number and are narrowed to short, while buffer
 * values use getShort and putShort. The Object overrides wrap or unwrap around short-based helpers
 * and route buffer work through ResourceIds.HELPERS. The HTTP error and response converters call
 * readWire and writeWire for status codes.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.UShort;

public final class FfiConverterUShort implements ResourceIds {
    public static final FfiConverterUShort INSTANCE = new FfiConverterUShort();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoBuffer(((UShort) o).j0());
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        writeWire(((UShort) o).j0(), byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize(((UShort) o).j0());
    }

    @Override
    public Object lift(Object o) {
        // shortValue keeps only the low 16 bits of the incoming number, so 65535 arrives here as
        // the short -1.
        return UShort.b(fromWire(((Number) o).shortValue()));
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return UShort.b(fromRustBuffer(byValue));
    }

    public long allocationSize(short s) {
        return 2L;
    }

    public final short toUnsignedWire(int n) {
        // The cast drops everything above 16 bits: 404 keeps its value, while 65536 becomes 0.
        return UShort.h((short) n);
    }

    public short fromWire(short s) {
        return UShort.h(s);
    }

    public short fromRustBuffer(RustBuffer.ByValue byValue) {
        return ((UShort) ResourceIds.HELPERS.lift(this, byValue)).j0();
    }

    public Short boxValue(short s) {
        return s;
    }

    public RustBuffer.ByValue lowerIntoBuffer(short s) {
        return ResourceIds.HELPERS.lowerWithChecks(this, UShort.b(s));
    }

    @Override
    public Object lower(Object o) {
        return boxValue(((UShort) o).j0());
    }

    public short readWire(ByteBuffer byteBuffer) {
        return fromWire(byteBuffer.getShort());
    }

    public void writeWire(short s, ByteBuffer byteBuffer) {
        // Exactly two bytes, matching allocationSize.
        byteBuffer.putShort(s);
    }

    @Override
    public Object read(ByteBuffer byteBuffer) {
        return UShort.b(readWire(byteBuffer));
    }
}
