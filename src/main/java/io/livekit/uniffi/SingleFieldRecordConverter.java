/*
 * Encodes a SingleFieldRecord as nothing but its value, written and read through UIntConverter's
 * int methods. allocationSize takes its figure from the same converter, so size, write and read
 * stay consistent. The typed lift and lower forms go through the shared helpers, and the Object
 * overloads only cast.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.SingleFieldRecord;

public final class SingleFieldRecordConverter implements RustBufferConverter {
    public static final SingleFieldRecordConverter INSTANCE = new SingleFieldRecordConverter();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((SingleFieldRecord) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((SingleFieldRecord) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((SingleFieldRecord) value);
    }

    @Override
    public Object lift(Object value) {
        return lift((RustBuffer.ByValue) value);
    }

    public Object liftToObject(RustBuffer.ByValue rbuf) {
        return lift(rbuf);
    }

    public SingleFieldRecord lift(RustBuffer.ByValue buf) {
        return (SingleFieldRecord) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public SingleFieldRecord liftFromBuffer(RustBuffer.ByValue buf) {
        return (SingleFieldRecord) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public RustBuffer.ByValue lower(SingleFieldRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(SingleFieldRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
    }

    public long allocationSize(SingleFieldRecord value) {
        // The whole record takes exactly the size of its one field.
        return (UIntConverter.INSTANCE).sizeOfInt(value.getValue());
    }

    @Override
    public SingleFieldRecord read(ByteBuffer buf) {
        // Reads exactly the one field that write emits, leaving the buffer just past it.
        return new SingleFieldRecord(UIntConverter.INSTANCE.readInt(buf), null);
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return lower((SingleFieldRecord) value);
    }

    public void write(SingleFieldRecord value, ByteBuffer buf) {
        // A null record throws NullPointerException at getValue, here and in allocationSize.
        UIntConverter.INSTANCE.writeInt(value.getValue(), buf);
    }

}
