/*
 * Encodes and decodes ValueRecord as five fields in a fixed order: a level from
 * LogForwardLevelConverter, a string, a string via StringConverter2, an optional int via
 * OptionalIntConverter, then another string. read, writeRecord and allocationSize follow this
 * order, and the buffer-level methods give this converter to RustBufferConverterHelpers. The
 * record's constructor takes a sixth argument that read sets to null; nothing beyond the five
 * fields is written or sized.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import unnamed.UnsignedLong;
import unnamed.ValueRecord;

public final class ValueRecordConverter implements RustBufferConverter {
    public static final ValueRecordConverter INSTANCE = new ValueRecordConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return this.toRustBuffer((ValueRecord) value);
    }

    public RustBuffer.ByValue toRustBuffer(ValueRecord record) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, record);
    }

    @Override
    public ValueRecord read(ByteBuffer buffer) {
        // Arguments are evaluated left to right, so the reads consume the buffer in write order.
        // The trailing null is not read from the buffer.
        ValueRecord record = new ValueRecord(LogForwardLevelConverter.INSTANCE.read(buffer), StringConverter.INSTANCE.read(buffer), StringConverter2.INSTANCE.read(buffer), OptionalIntConverter.INSTANCE.read(buffer), StringConverter.INSTANCE.read(buffer), null);
        return record;
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return this.lower((ValueRecord) value);
    }

    public RustBuffer.ByValue lower(ValueRecord record) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, record);
    }

    @Override
    public ValueRecord liftFromBuffer(RustBuffer.ByValue buf) {
        return (ValueRecord) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public ValueRecord liftToObject(RustBuffer.ByValue buf) {
        return (ValueRecord) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public Object lift(RustBuffer.ByValue buf) {
        return this.liftToObject(buf);
    }

    public Object lift(Object buf) {
        RustBuffer.ByValue it = (RustBuffer.ByValue) buf;
        return this.liftToObject(it);
    }

    public long allocationSize(ValueRecord record) {
        // Sums the five field sizes in write order, passing each running total through
        // Sizes.checked. Example: an absent optionalValue adds 1 byte; a present one adds 1 plus
        // the int's size.
        return Sizes.checked(Sizes.checked(Sizes.checked(Sizes.checked(LogForwardLevelConverter.INSTANCE.allocationSize(record.level()) + StringConverter.INSTANCE.allocationSize(record.firstText())) + StringConverter2.INSTANCE.allocationSize(record.optionalText())) + OptionalIntConverter.INSTANCE.allocationSize(record.optionalValue())) + StringConverter.INSTANCE.allocationSize(record.secondText()));
    }

    public long allocationSize(Object value) {
        return this.allocationSize((ValueRecord) value);
    }

    public void writeRecord(ValueRecord record, ByteBuffer buf) {
        LogForwardLevelConverter.INSTANCE.write(record.level(), buf);
        StringConverter.INSTANCE.write(record.firstText(), buf);
        // optionalText uses StringConverter2, not StringConverter, so read must use the same
        // converter at this position.
        StringConverter2.INSTANCE.write(record.optionalText(), buf);
        OptionalIntConverter.INSTANCE.write(record.optionalValue(), buf);
        StringConverter.INSTANCE.write(record.secondText(), buf);
    }

    public void write(Object value, ByteBuffer buffer) {
        this.writeRecord((ValueRecord) value, buffer);
    }
}
