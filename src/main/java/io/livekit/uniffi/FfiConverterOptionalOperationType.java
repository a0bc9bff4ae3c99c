/*
 * Encodes an optional OperationType as a one-byte tag, followed by the OperationTypeConverter
 * encoding when a value is present. read, write and allocationSize share one layout: tag 0 for
 * null, or tag 1 and then the value. The RustBuffer entry points all go through
 * FfiConverterHelpers with this converter. The Object overloads cast their argument and forward to
 * the typed methods.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Sizes;

public final class FfiConverterOptionalOperationType implements RustBufferConverter {
    public static final FfiConverterOptionalOperationType INSTANCE = new FfiConverterOptionalOperationType();

    @Override
    public OperationType read(ByteBuffer buf) {
        // A leading zero byte marks an absent value
        if (buf.get() == 0) {
            return null;
        }
        // Any nonzero tag counts as present. The tag byte has already been consumed, so the inner
        // converter starts at the value itself.
        return OperationTypeConverter.INSTANCE.read(buf);
    }

    public long allocationSize(OperationType value) {
        if (value == null) {
            // Null is encoded as the tag byte alone.
            return 1L;
        }
        // The result is the inner size plus one tag byte. For example, if the inner converter
        // reports 4, this returns 5.
        return Sizes.checked(OperationTypeConverter.INSTANCE.allocationSize(value) + 1L);
    }

    public void write(OperationType value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
            return;
        }
        // The tag must come before the value so that read sees it first.
        buf.put((byte) 1);
        OperationTypeConverter.INSTANCE.write(value, buf);
    }

    @Override
    public OperationType liftFromBuffer(RustBuffer.ByValue rbuf) {
        return (OperationType) FfiConverter.FfiConverterHelpers.lift(this, rbuf);
    }

    public RustBuffer.ByValue lower(OperationType value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(OperationType value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public RustBuffer.ByValue lowerToBuffer(Object obj) {
        return lowerToBuffer((OperationType) obj);
    }

    public Object lift(Object obj) {
        return liftBoxed((RustBuffer.ByValue) obj);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return liftBoxed(byValue);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        write((OperationType) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return allocationSize((OperationType) obj);
    }

    public OperationType liftBoxed(RustBuffer.ByValue byValue) {
        return (OperationType) FfiConverter.FfiConverterHelpers.lift(this, byValue);
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((OperationType) obj);
    }
}
