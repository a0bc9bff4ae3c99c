/*
 * Converts EncryptionType to and from its wire form, a 4-byte int holding the constant's 1-based
 * ordinal. The untyped entry points that the raw interface requires cast their argument and
 * forward to the typed overloads. Whole-buffer lifting and lowering hand this converter to
 * RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.RuntimeExceptionThrower;

/**
 * Converts EncryptionType values to and from a single 4-byte int.
 */
public final class EncryptionTypeConverter implements RustBufferConverter {
    public static final EncryptionTypeConverter INSTANCE = new EncryptionTypeConverter();

    // Untyped interface entry points, forwarding to the typed overloads below.
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((EncryptionType) o);
    }

    @Override
    public void write(Object o, ByteBuffer buffer) {
        write((EncryptionType) o, buffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((EncryptionType) o);
    }

    public Object liftFromRustBuffer(Object o) {
        return liftFromRustBuffer((RustBuffer.ByValue) o);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return liftFromRustBuffer(byValue);
    }

    public long allocationSize(EncryptionType encryptionType) {
        // getClass() only forces a NullPointerException on a null value; every constant takes the
        // same 4 bytes.
        encryptionType.getClass();
        return 4L;
    }

    public EncryptionType liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return (EncryptionType) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, byValue);
    }

    @Override
    public EncryptionType liftFromBuffer(RustBuffer.ByValue byValue) {
        return (EncryptionType) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, byValue);
    }

    public RustBuffer.ByValue lower(EncryptionType encryptionType) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, encryptionType);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(EncryptionType encryptionType) {
        // lowerIntoRustBuffer(Object) reaches this lowerChecked path, while lower(Object) reaches
        // lowerWith.
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, encryptionType);
    }

    // Values are written as 1-based ordinals.
    @Override
    public EncryptionType read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        try {
            // Subtracting 1 undoes write's offset: 2 gives index 1, which is GCM. Zero, negatives
            // and anything above 3 fall outside values() and land in the catch. Fewer than 4
            // remaining bytes throw BufferUnderflowException, which this catch does not handle.
            return EncryptionType.values()[byteBuffer.getInt() - 1];
        } catch (IndexOutOfBoundsException e) {
            RuntimeExceptionThrower.throwRuntime("invalid enum value, something is very wrong!!", e);
            return null;
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((EncryptionType) o);
    }

    public void write(EncryptionType value, ByteBuffer buf) {
        value.getClass();
        buf.getClass();
        // NONE is written as 1 and CUSTOM as 3, so no constant is written as 0.
        buf.putInt(value.ordinal() + 1);
    }
}
