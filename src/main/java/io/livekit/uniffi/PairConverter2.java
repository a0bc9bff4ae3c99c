package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Unsigned;
import unnamed.ValuePair;

/**
 * Converter for a pair of strings, stored as two StringConverter values back to back with no
 * separator or flag.
 */
public final class PairConverter2 implements RustBufferConverter {

    public static final PairConverter2 INSTANCE = new PairConverter2();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((ValuePair) obj);
    }

    public void write(Object obj, ByteBuffer buffer) {
        write((ValuePair) obj, buffer);
    }

    public long allocationSize(Object obj) {
        return allocationSize((ValuePair) obj);
    }

    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return lift(byValue);
    }

    public long allocationSize(ValuePair<? extends String, ? extends String> value) {
        // The size is the plain sum of both parts, since nothing else is written between or around
        // them.
        return Unsigned.toULong(StringConverter.INSTANCE.allocationSize(value.getFirst()) + StringConverter.INSTANCE.allocationSize(value.getSecond()));
    }

    public ValuePair<? extends String, ? extends String> lift(RustBuffer.ByValue byteBuffer) {
        return FfiConverter.FfiConverterHelpers.lift(this, byteBuffer);
    }

    @Override
    public ValuePair<? extends String, ? extends String> liftFromBuffer(RustBuffer.ByValue byteBuffer) {
        return FfiConverter.FfiConverterHelpers.lift(this, byteBuffer);
    }

    public RustBuffer.ByValue lower(ValuePair<? extends String, ? extends String> pair) {
        return FfiConverter.FfiConverterHelpers.lower(this, pair);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(ValuePair<? extends String, ? extends String> pair) {
        return FfiConverter.FfiConverterHelpers.lower(this, pair);
    }

    @Override
    public ValuePair<? extends String, ? extends String> read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the first read fills first.
        // Swapping these would swap the fields.
        return new ValuePair<>(StringConverter.INSTANCE.read(buf), StringConverter.INSTANCE.read(buf));
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((ValuePair) obj);
    }

    public void write(ValuePair<? extends String, ? extends String> value, ByteBuffer buf) {
        // The write order must match read: first, then second.
        StringConverter.INSTANCE.write(value.getFirst(), buf);
        StringConverter.INSTANCE.write(value.getSecond(), buf);
    }
}
