/*
 * Converts OperationType enum values to and from the FFI buffer format, as a 4-byte int holding
 * the ordinal plus one. The Object-typed overloads cast and delegate to the typed ones, and lift
 * and lower hand the work to FfiConverterHelpers with this converter.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.RuntimeExceptionThrower;

public final class OperationTypeConverter implements RustBufferConverter {

    public static final OperationTypeConverter INSTANCE = new OperationTypeConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((OperationType) obj);
    }

    public void write(Object obj, ByteBuffer buffer) {
        write((OperationType) obj, buffer);
    }

    public long allocationSize(Object obj) {
        return allocationSize((OperationType) obj);
    }

    public Object lift(Object obj) {
        return lift((RustBuffer.ByValue) obj);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return lift(byValue);
    }

    // Enum values are written as a 4-byte int.
    public long allocationSize(OperationType value) {
        return 4L;
    }

    public OperationType lift(RustBuffer.ByValue byteBuffer) {
        return (OperationType) FfiConverter.FfiConverterHelpers.lift(this, byteBuffer);
    }

    @Override
    public OperationType liftFromBuffer(RustBuffer.ByValue byteBuffer) {
        return (OperationType) FfiConverter.FfiConverterHelpers.lift(this, byteBuffer);
    }

    public RustBuffer.ByValue lower(OperationType operationType) {
        return FfiConverter.FfiConverterHelpers.lower(this, operationType);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(OperationType operationType) {
        return FfiConverter.FfiConverterHelpers.lower(this, operationType);
    }

    @Override
    public OperationType read(ByteBuffer buf) {
        try {
            // Wire values are 1-based, so 1 maps to values()[0]. A wire value of 0, or one past
            // the last constant, indexes out of bounds and is raised as a runtime exception
            // through RuntimeExceptionThrower.
            return OperationType.values()[buf.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            RuntimeExceptionThrower.throwRuntime("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((OperationType) obj);
    }

    public void write(OperationType value, ByteBuffer buf) {
        // Adds 1 so the first constant is written as 1, the inverse of the subtraction in read.
        buf.putInt(value.ordinal() + 1);
    }
}
