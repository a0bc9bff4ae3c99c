/*
 * Serializes a nullable DataRecord as a one-byte tag, followed by the record's own encoding from
 * DataRecordConverter when the value is present. allocationSize, write and read all follow that
 * layout, so the size matches what write emits. The typed lift, lower and lowerToBuffer hand off
 * to the shared FfiConverter and RustBufferConverter helpers, and the Object overloads only cast.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.DataRecord;
import unnamed.Sizes;

public final class OptionalRecordConverter implements RustBufferConverter {
    public static final OptionalRecordConverter INSTANCE = new OptionalRecordConverter();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((DataRecord) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((DataRecord) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((DataRecord) value);
    }

    @Override
    public Object lift(Object value) {
        return lift((RustBuffer.ByValue) value);
    }

    public Object liftToObject(RustBuffer.ByValue rbuf) {
        return lift(rbuf);
    }

    public long allocationSize(DataRecord value) {
        if (value == null) {
            // A null value is encoded as the tag byte alone.
            return (long) 1;
        } else {
            long innerSize = (DataRecordConverter.INSTANCE).allocationSize(value);
            // Example: an inner size of 20 gives 21, and the sum passes through Sizes.checked.
            return Sizes.checked(innerSize + (long) 1);
        }
    }

    public DataRecord lift(RustBuffer.ByValue buf) {
        return (DataRecord) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public DataRecord liftFromBuffer(RustBuffer.ByValue buf) {
        return (DataRecord) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public RustBuffer.ByValue lower(DataRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(DataRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
    }

    // A leading tag byte tells whether a value follows
    @Override
    public DataRecord read(ByteBuffer buf) {
        // Any nonzero tag, not only 1, makes this read a DataRecord next.
        return (buf.get() == (byte) 0) ? (DataRecord) null : (DataRecordConverter.INSTANCE).read(buf);
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return lower((DataRecord) value);
    }

    public void write(DataRecord value, ByteBuffer buf) {
        // Writes tag 0 for null and tag 1 before the record bytes, matching what read expects.
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            (DataRecordConverter.INSTANCE).write(value, buf);
        }
    }

}
