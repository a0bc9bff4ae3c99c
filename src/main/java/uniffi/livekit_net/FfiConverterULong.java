/*
 * Converts unsigned 64-bit values that Java carries as a signed long inside an UnsignedLong box.
 * On the wire the value is the raw eight bytes, so a value above Long.MAX_VALUE travels as a
 * negative long with the same bits. The Object overrides box or unbox around long-based helpers.
 * lower returns a plain Long for direct arguments, while buffer paths go through
 * ResourceIds.HELPERS.
 */
package uniffi.livekit_net;

import java.nio.ByteBuffer;

import unnamed.Sizes;
import unnamed.UnsignedLong;

public final class FfiConverterULong implements ResourceIds {
    public static final FfiConverterULong INSTANCE = new FfiConverterULong();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoBuffer(((UnsignedLong) o).unbox());
    }

    @Override
    public void write(Object o, ByteBuffer byteBuffer) {
        writeWire(((UnsignedLong) o).unbox(), byteBuffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize(((UnsignedLong) o).unbox());
    }

    @Override
    public Object lift(Object o) {
        return UnsignedLong.box(fromWire(((Number) o).longValue()));
    }

    @Override
    public Object liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return UnsignedLong.box(fromRustBuffer(byValue));
    }

    public long allocationSize(long n) {
        return 8L;
    }

    public long fromWire(long n) {
        // Direct incoming values and values read from buffers both pass through here before
        // boxing.
        return Sizes.checked(n);
    }

    public long fromRustBuffer(RustBuffer.ByValue byValue) {
        return ((UnsignedLong) ResourceIds.HELPERS.lift(this, byValue)).unbox();
    }

    public Long boxValue(long n) {
        return n;
    }

    public RustBuffer.ByValue lowerIntoBuffer(long n) {
        return ResourceIds.HELPERS.lowerWithChecks(this, UnsignedLong.box(n));
    }

    public long readWire(ByteBuffer byteBuffer) {
        return fromWire(byteBuffer.getLong());
    }

    @Override
    public Object lower(Object o) {
        return boxValue(((UnsignedLong) o).unbox());
    }

    public void writeWire(long n, ByteBuffer byteBuffer) {
        // Writes all 64 bits unchanged; for example, the unsigned maximum travels as the long -1.
        byteBuffer.putLong(n);
    }

    @Override
    public Object read(ByteBuffer byteBuffer) {
        return UnsignedLong.box(readWire(byteBuffer));
    }
}
