/*
 * Converts unsigned 32-bit values, boxed as UnsignedInt, to and from four-byte buffer entries and
 * plain Integer values. On the read side the raw int passes through unwrapInt, which calls
 * UnsignedInt.of. write and lower only unbox the value before putInt or boxing it as Integer.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.UnsignedInt;

public final class UIntConverter implements FfiConverter {
    public static final UIntConverter INSTANCE = new UIntConverter();

    public int liftUnwrapped(RustBuffer.ByValue buf) {
        return ((UnsignedInt) FfiConverterHelpers.lift(this, buf)).unbox();
    }

    public int unwrapInt(int value) {
        // Both readInt and lift(Object) pass raw ints through here.
        return UnsignedInt.of(value);
    }

    public Integer boxInt(int value) {
        return value;
    }

    public RustBuffer.ByValue toRustBuffer(int value) {
        return FfiConverterHelpers.lower(this, UnsignedInt.box(value));
    }

    public int readInt(ByteBuffer buf) {
        int l = buf.getInt();
        return this.unwrapInt(l);
    }

    public long sizeOfInt(int value) {
        // Always 4 bytes, whatever the value.
        return 4L;
    }

    public void writeInt(int value, ByteBuffer buf) {
        buf.putInt(value);
    }

    @Override
    public Object read(ByteBuffer buffer) {
        return UnsignedInt.box(this.readInt(buffer));
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Object object) {
        return this.toRustBuffer(((UnsignedInt) object).unbox());
    }

    @Override
    public Object lower(Object object) {
        int value = ((UnsignedInt) object).unbox();
        return this.boxInt(value);
    }

    public Object lift(Object object) {
        // Accepts any Number and keeps only its int value, so a wider Long is narrowed.
        return UnsignedInt.box(this.unwrapInt(((Number) object).intValue()));
    }

    @Override
    public Object liftFromBuffer(RustBuffer.ByValue buf) {
        return UnsignedInt.box(this.liftUnwrapped(buf));
    }

    public long allocationSize(Object object) {
        return this.sizeOfInt(((UnsignedInt) object).unbox());
    }

    public void write(Object object, ByteBuffer buffer) {
        int value = ((UnsignedInt) object).unbox();
        this.writeInt(value, buffer);
    }
}
