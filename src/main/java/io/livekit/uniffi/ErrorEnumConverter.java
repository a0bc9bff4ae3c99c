/*
 * Encodes TrackException errors for the native side as a 4-byte int tag followed by the variant's
 * fields. Only TrackReasonException is handled: tag 1, then its reason string written by
 * StringConverter. allocationSize, write and read must keep this same layout. Any other subtype
 * reaches NoWhenBranchThrower when sized or written, and an unknown tag on read reaches
 * ErrorUtil.fail. The lift, liftValue and liftFromRustBuffer methods all route through
 * FfiConverterHelpers.lift with this converter.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;
import unnamed.Sizes;

/** Converts {@code TrackException} values; an int tag selects the variant. */
public final class ErrorEnumConverter implements RustBufferConverter {
    public static final ErrorEnumConverter INSTANCE = new ErrorEnumConverter();

    @Override public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((TrackException) value);
    }

    @Override public void write(Object value, ByteBuffer buf) {
        write((TrackException) value, buf);
    }

    @Override public long allocationSize(Object value) {
        return allocationSize((TrackException) value);
    }

    @Override public Object lift(Object value) {
        return liftValue((RustBuffer.ByValue) value);
    }

    @Override public Object lift(RustBuffer.ByValue value) {
        return liftValue(value);
    }

    public long allocationSize(TrackException value) {
        if (value instanceof TrackException.TrackReasonException unused) {
            // Four bytes for the int tag plus whatever StringConverter needs for the reason; for
            // example, a reason whose string encoding takes 9 bytes gives 13 in all.
            long size = 4L;
            return Sizes.checked(
                    StringConverter.INSTANCE.allocationSize(
                                    ((TrackException.TrackReasonException) value)
                                            .getReason())
                            + size);
        } else {
            // Any other TrackException subtype has no wire form here, so sizing it goes to
            // throwNoBranch.
            NoWhenBranchThrower.throwNoBranch();
            return 0L;
        }
    }

    public TrackException liftValue(RustBuffer.ByValue value) {
        return (TrackException) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    @Override public TrackException liftFromRustBuffer(RustBuffer.ByValue value) {
        return (TrackException) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    public RustBuffer.ByValue lower(TrackException value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(TrackException value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override public TrackException read(ByteBuffer buf) {
        // Reads the tag first; 1 is the only known variant, and its reason string follows directly
        // after the four tag bytes.
        if (buf.getInt() == 1) {
            return new TrackException.TrackReasonException(StringConverter.INSTANCE.read(buf));
        }
        ErrorUtil.fail("invalid error enum value, something is very wrong!!");
        return null;
    }

    @Override public RustBuffer.ByValue lower(Object value) {
        return lower((TrackException) value);
    }

    public void write(TrackException value, ByteBuffer buf) {
        if (value instanceof TrackException.TrackReasonException unused) {
            // Tag 1 must match the value read checks for, and the string must follow it with
            // nothing in between.
            buf.putInt(1);
            StringConverter.INSTANCE.write(
                    ((TrackException.TrackReasonException) value).getReason(), buf);
        } else {
            NoWhenBranchThrower.throwNoBranch();
        }
    }
}
