/*
 * Encodes a LogForwardFilter as a 4-byte integer equal to its ordinal plus one, and decodes it by
 * indexing the enum's declared constants. Because the wire value depends on declaration order,
 * reordering or inserting constants changes what every existing value decodes to. The buffer-level
 * methods hand this converter to RustBufferConverterHelpers, which use read, write and the fixed
 * allocationSize.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.RuntimeExceptionThrower;

public final class LogForwardFilterConverter implements RustBufferConverter {
    public static final LogForwardFilterConverter INSTANCE = new LogForwardFilterConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return this.toRustBuffer((LogForwardFilter) value);
    }

    public RustBuffer.ByValue toRustBuffer(LogForwardFilter logForwardFilter) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, logForwardFilter);
    }

    @Override
    public LogForwardFilter read(ByteBuffer buffer) {
        try {
            // Example: wire value 1 gives values()[0], the first constant. A value of 0, or any
            // value above the number of constants, indexes out of range and lands in the catch.
            return LogForwardFilter.values()[buffer.getInt() - 1];
        }
        catch (IndexOutOfBoundsException e) {
            RuntimeExceptionThrower.throwRuntime("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return this.lower((LogForwardFilter) value);
    }

    public RustBuffer.ByValue lower(LogForwardFilter logForwardFilter) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, logForwardFilter);
    }

    @Override
    public LogForwardFilter liftFromBuffer(RustBuffer.ByValue buf) {
        return (LogForwardFilter) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public LogForwardFilter liftToObject(RustBuffer.ByValue buf) {
        return (LogForwardFilter) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public Object lift(RustBuffer.ByValue buf) {
        return this.liftToObject(buf);
    }

    public Object lift(Object buf) {
        RustBuffer.ByValue it = (RustBuffer.ByValue) buf;
        return this.liftToObject(it);
    }

    public long allocationSize(LogForwardFilter logForwardFilter) {
        // Every constant takes the same 4 bytes, so the argument is ignored.
        return 4L;
    }

    public long allocationSize(Object value) {
        return this.allocationSize((LogForwardFilter) value);
    }

    // Enum values are written 1-based.
    public void writeFilter(LogForwardFilter logForwardFilter, ByteBuffer buf) {
        buf.putInt(logForwardFilter.ordinal() + 1);
    }

    public void write(Object value, ByteBuffer buffer) {
        this.writeFilter((LogForwardFilter) value, buffer);
    }
}
