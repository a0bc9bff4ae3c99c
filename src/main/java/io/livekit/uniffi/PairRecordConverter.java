/*
 * Encodes a PairRecord as its name string followed by its reason, through StringConverter and then
 * the data-track PublishReasonConverter. read rebuilds the record by reading the two fields back
 * in that order, so write and read must change together. allocationSize adds the two field sizes,
 * with no extra framing.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import uniffi.livekit_datatrack.PublishReasonConverter;
import unnamed.PairRecord;
import unnamed.Sizes;

public final class PairRecordConverter implements RustBufferConverter {
    public static final PairRecordConverter INSTANCE = new PairRecordConverter();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((PairRecord) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((PairRecord) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((PairRecord) value);
    }

    @Override
    public Object lift(Object value) {
        return lift((RustBuffer.ByValue) value);
    }

    public Object liftToObject(RustBuffer.ByValue rbuf) {
        return lift(rbuf);
    }

    public long allocationSize(PairRecord value) {
        // A null record throws NullPointerException here and in write, since both call its getters
        // directly.
        long first = StringConverter.INSTANCE.allocationSize(value.getName());
        long second = (PublishReasonConverter.INSTANCE).allocationSize(value.getReason());
        // Total is just the two field sizes added, checked through Sizes.checked.
        return Sizes.checked(first + second);
    }

    public PairRecord lift(RustBuffer.ByValue buf) {
        return (PairRecord) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public PairRecord liftFromBuffer(RustBuffer.ByValue buf) {
        return (PairRecord) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public RustBuffer.ByValue lower(PairRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(PairRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
    }

    @Override
    public PairRecord read(ByteBuffer buf) {
        // Java evaluates constructor arguments left to right, so the name is read before the
        // reason, matching write.
        return new PairRecord(StringConverter.INSTANCE.read(buf), (PublishReasonConverter.INSTANCE).read(buf));
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return lower((PairRecord) value);
    }

    public void write(PairRecord value, ByteBuffer buf) {
        // The order of these two writes defines the wire layout that read depends on.
        StringConverter.INSTANCE.write(value.getName(), buf);
        (PublishReasonConverter.INSTANCE).write(value.getReason(), buf);
    }

}
