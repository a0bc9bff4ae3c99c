/*
 * Encodes a TripleRecord as three fields in fixed order: first through StringConverter, second
 * through OptionalFfiConverter, third through NullableConverter. write, read and allocationSize
 * each walk the fields in that order, and the size is the checked sum of the three. The typed lift
 * and lower go through the shared helpers, and the Object overloads only cast.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Sizes;
import unnamed.TripleRecord;

public final class TripleRecordConverter implements RustBufferConverter {
    public static final TripleRecordConverter INSTANCE = new TripleRecordConverter();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((TripleRecord) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((TripleRecord) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((TripleRecord) value);
    }

    @Override
    public Object lift(Object value) {
        return lift((RustBuffer.ByValue) value);
    }

    public Object liftToObject(RustBuffer.ByValue rbuf) {
        return lift(rbuf);
    }

    public TripleRecord lift(RustBuffer.ByValue buf) {
        return (TripleRecord) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public TripleRecord liftFromBuffer(RustBuffer.ByValue buf) {
        return (TripleRecord) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public RustBuffer.ByValue lower(TripleRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(TripleRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
    }

    public long allocationSize(TripleRecord value) {
        long first = StringConverter.INSTANCE.allocationSize(value.getFirst());
        long second = OptionalFfiConverter.INSTANCE.allocationSize(value.getSecond());
        long third = NullableConverter.INSTANCE.allocationSize(value.getThird());
        // Adds in two steps so each partial sum passes through Sizes.checked. Example: field sizes
        // 10, 1 and 5 give 11, then 16.
        first = Sizes.checked(first + second);
        return Sizes.checked(first + third);
    }

    @Override
    public TripleRecord read(ByteBuffer buf) {
        // Arguments are evaluated left to right, so the fields are read in the same order write
        // puts them.
        return new TripleRecord(StringConverter.INSTANCE.read(buf), OptionalFfiConverter.INSTANCE.read(buf), NullableConverter.INSTANCE.read(buf));
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return lower((TripleRecord) value);
    }

    public void write(TripleRecord value, ByteBuffer buf) {
        // This order is the wire layout; reordering any of these lines needs the same change in
        // read.
        StringConverter.INSTANCE.write(value.getFirst(), buf);
        OptionalFfiConverter.INSTANCE.write(value.getSecond(), buf);
        NullableConverter.INSTANCE.write(value.getThird(), buf);
    }

}
