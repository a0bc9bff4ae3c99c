/*
 * Converts unsigned 64-bit values, boxed as UnsignedLong, to and from eight-byte buffer entries
 * and plain Long values. Values read from a buffer or lifted from a Number pass through
 * unwrapLong, which applies Sizes.checked. write and lower only unbox before putLong or boxing as
 * Long.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import unnamed.UnsignedLong;

public final class ULongConverter implements FfiConverter {
    public static final ULongConverter INSTANCE = new ULongConverter();

    public long liftUnwrapped(RustBuffer.ByValue buf) {
        return ((UnsignedLong) FfiConverterHelpers.lift(this, buf)).unbox();
    }

    public Long boxLong(long value) {
        return value;
    }

    public RustBuffer.ByValue toRustBuffer(long value) {
        return FfiConverterHelpers.lower(this, UnsignedLong.box(value));
    }

    public long readLong(ByteBuffer buf) {
        long l = buf.getLong();
        return this.unwrapLong(l);
    }

    public long unwrapLong(long value) {
        // Used by readLong and lift(Object); the write side does not call it.
        return Sizes.checked(value);
    }

    public long sizeOfLong(long value) {
        // Always 8 bytes; the argument is unused.
        return 8L;
    }

    public void writeLong(long value, ByteBuffer buf) {
        buf.putLong(value);
    }

    @Override
    public Object read(ByteBuffer buffer) {
        return UnsignedLong.box(this.readLong(buffer));
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Object object) {
        return this.toRustBuffer(((UnsignedLong) object).unbox());
    }

    @Override
    public Object lower(Object object) {
        long value = ((UnsignedLong) object).unbox();
        return this.boxLong(value);
    }

    public Object lift(Object object) {
        // Any Number is accepted and reduced with longValue before the check.
        return UnsignedLong.box(this.unwrapLong(((Number) object).longValue()));
    }

    @Override
    public Object liftFromBuffer(RustBuffer.ByValue buf) {
        return UnsignedLong.box(this.liftUnwrapped(buf));
    }

    public long allocationSize(Object object) {
        return this.sizeOfLong(((UnsignedLong) object).unbox());
    }

    public void write(Object object, ByteBuffer buffer) {
        long value = ((UnsignedLong) object).unbox();
        this.writeLong(value, buffer);
    }
}
