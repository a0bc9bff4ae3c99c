/*
 * Encodes and decodes OptionsRecord as its fifteen fields laid end to end with no header: five
 * flags, two strings, three flags, a string list, then four flags. read, writeRecord and
 * allocationSize each walk the fields in that order. Flags use FfiConverterBoolean, the two
 * strings use StringConverter and the list uses StringListConverter. The buffer-level methods give
 * this converter to RustBufferConverterHelpers. Adding, removing or reordering a field means
 * changing all three methods together; otherwise every later field is read from the wrong offset.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import unnamed.OptionsRecord;
import unnamed.UnsignedLong;

public final class OptionsRecordConverter implements RustBufferConverter {
    public static final OptionsRecordConverter INSTANCE = new OptionsRecordConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return this.toRustBuffer((OptionsRecord) value);
    }

    /**
     * This method and lower both hand the record and this converter to RustBufferConverterHelpers;
     * they differ only in which helper runs.
     */
    public RustBuffer.ByValue toRustBuffer(OptionsRecord record) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, record);
    }

    @Override
    public OptionsRecord read(ByteBuffer buffer) {
        // Java evaluates constructor arguments left to right, so the fifteen reads consume the
        // buffer in the order the arguments appear. That order must match both the constructor's
        // parameters and the order writeRecord writes.
        OptionsRecord record = new OptionsRecord(FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), StringConverter.INSTANCE.read(buffer), StringConverter.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), StringListConverter.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer), FfiConverterBoolean.INSTANCE.read(buffer));
        return record;
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return this.lower((OptionsRecord) value);
    }

    public RustBuffer.ByValue lower(OptionsRecord record) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, record);
    }

    @Override
    public OptionsRecord liftFromBuffer(RustBuffer.ByValue buf) {
        return (OptionsRecord) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public OptionsRecord liftToObject(RustBuffer.ByValue buf) {
        return (OptionsRecord) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public Object lift(RustBuffer.ByValue buf) {
        return this.liftToObject(buf);
    }

    public Object lift(Object buf) {
        RustBuffer.ByValue it = (RustBuffer.ByValue) buf;
        return this.liftToObject(it);
    }

    public long allocationSize(OptionsRecord record) {
        // Adds the fifteen field sizes in write order and passes each running total through
        // Sizes.checked. The result must equal the bytes writeRecord produces. Example: if each
        // flag sized at 1 byte and the two strings and the list at 10, 10 and 8, the total would
        // be 12 + 28 = 40.
        return Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(
                Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(
                FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.firstFlag())
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.secondFlag()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.thirdFlag()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.fourthFlag()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.fifthFlag()))
                + StringConverter.INSTANCE.allocationSize(record.firstText()))
                + StringConverter.INSTANCE.allocationSize(record.secondText()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.sixthFlag()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.seventhFlag()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.eighthFlag()))
                + StringListConverter.INSTANCE.allocationSize(record.textList()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.ninthFlag()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.tenthFlag()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.eleventhFlag()))
                + FfiConverterBoolean.INSTANCE.sizeOfBoolean(record.twelfthFlag()));
    }

    public long allocationSize(Object value) {
        return this.allocationSize((OptionsRecord) value);
    }

    public void writeRecord(OptionsRecord record, ByteBuffer buf) {
        // The sixth to eighth flags come after the two strings, and the ninth to twelfth come
        // after the list, as in read. The accessor names alone do not show this interleaving.
        FfiConverterBoolean.INSTANCE.writeBoolean(record.firstFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.secondFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.thirdFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.fourthFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.fifthFlag(), buf);
        StringConverter.INSTANCE.write(record.firstText(), buf);
        StringConverter.INSTANCE.write(record.secondText(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.sixthFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.seventhFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.eighthFlag(), buf);
        StringListConverter.INSTANCE.write(record.textList(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.ninthFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.tenthFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.eleventhFlag(), buf);
        FfiConverterBoolean.INSTANCE.writeBoolean(record.twelfthFlag(), buf);
    }

    public void write(Object value, ByteBuffer buffer) {
        // The record's accessors are called without null checks, so a null record fails inside
        // writeRecord.
        this.writeRecord((OptionsRecord) value, buffer);
    }
}
