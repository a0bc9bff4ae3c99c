/*
 * Serializes a nullable ValueRecord as a presence byte, followed by ValueRecordConverter's
 * encoding only when the value exists. The size, write and read methods share that layout: one
 * byte plus the inner record. Lifting and lowering to RustBuffers go through the shared helper
 * methods, and the Object-typed overloads simply cast to ValueRecord and delegate.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Sizes;
import unnamed.ValueRecord;

public final class OptionalTypeConverter implements RustBufferConverter {
    public static final OptionalTypeConverter INSTANCE = new OptionalTypeConverter();

    public RustBuffer.ByValue lowerToBuffer(Object value) {
        return lowerToBuffer((ValueRecord) value);
    }

    @Override
    public void write(Object value, ByteBuffer buffer) {
        write((ValueRecord) value, buffer);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((ValueRecord) value);
    }

    @Override
    public Object lift(Object value) {
        return lift((RustBuffer.ByValue) value);
    }

    public Object liftToObject(RustBuffer.ByValue rbuf) {
        return lift(rbuf);
    }

    public long allocationSize(ValueRecord value) {
        if (value == null) {
            // Null takes just the one presence byte.
            return (long) 1;
        } else {
            long innerSize = (ValueRecordConverter.INSTANCE).allocationSize(value);
            // Example: a record of 12 bytes needs 13 in total, and the sum goes through
            // Sizes.checked.
            return Sizes.checked(innerSize + (long) 1);
        }
    }

    public ValueRecord lift(RustBuffer.ByValue buf) {
        return (ValueRecord) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public ValueRecord liftFromBuffer(RustBuffer.ByValue buf) {
        return (ValueRecord) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public RustBuffer.ByValue lower(ValueRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(ValueRecord value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
    }

    // A leading tag byte tells whether a value follows
    @Override
    public ValueRecord read(ByteBuffer buf) {
        // Reads the presence byte first; a value of 0 yields null, and any other value is followed
        // by the record.
        return (buf.get() == (byte) 0) ? (ValueRecord) null : (ValueRecordConverter.INSTANCE).read(buf);
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return lower((ValueRecord) value);
    }

    public void write(ValueRecord value, ByteBuffer buf) {
        // The presence byte goes first, so read can tell null from a record before touching the
        // record bytes.
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            (ValueRecordConverter.INSTANCE).write(value, buf);
        }
    }

}
