package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;
import unnamed.Sizes;

/**
 * Converts PublishReason values to and from the shared byte layout: a 4-byte variant tag, then a
 * string only for Custom. The one INSTANCE keeps no state, so it can be reused across calls.
 */
public final class PublishReasonConverter implements ValueConverter {
    public static final PublishReasonConverter INSTANCE = new PublishReasonConverter();


    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((PublishReason) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((PublishReason) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((PublishReason) obj);
    }

    public Object lift(Object rbuf) {
        return liftFromBuffer((RustBuffer.ByValue) rbuf);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue rbuf) {
        return liftFromBuffer(rbuf);
    }

    @NonNull
    public PublishReason liftFromBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (PublishReason) ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    @Override
    @NonNull
    public PublishReason liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (PublishReason) ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    @NonNull
    public RustBuffer.ByValue lower(@NonNull PublishReason value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull PublishReason value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }

    /**
     * This count is used before writing, so it has to equal the bytes writeValue produces. Every
     * unit variant is just the 4-byte tag, so Pending, for example, is 4.
     */
    public long computeSize(@NonNull PublishReason value) {
            if (value instanceof PublishReason.Accepted v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof PublishReason.Rejected v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof PublishReason.Pending v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof PublishReason.Expired v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof PublishReason.Cancelled v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof PublishReason.Dropped v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof PublishReason.Duplicate v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof PublishReason.Unknown v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            // Custom is the 4-byte tag plus the string's encoded size, and that total goes
            // through Sizes.align.
            } else if (value instanceof PublishReason.Custom v) {
                return Sizes.checked(4
                + StringConverter.INSTANCE.allocationSize(v.value()));
            // Only a PublishReason subtype with no case above lands here. The yield only gives
            // the switch expression a value.
            } else {
                NoWhenBranchThrower.throwNoBranch();
                return 0L;
            }
    }

    @Override
    @NonNull
    public PublishReason read(@NonNull ByteBuffer buf) {
        // Accepted tags are 1 to 9, and each must match the number writeValue uses for the same
        // variant. Any other value is handed to ErrorUtil.fail.
        switch (buf.getInt()) {
            // Unit variants return their shared INSTANCE, so repeated reads of one tag give the
            // same object.
            case 1:
                // A unit w/ no values
                return PublishReason.Accepted.INSTANCE;
            case 2:
                // A unit w/ no values
                return PublishReason.Rejected.INSTANCE;
            case 3:
                // A unit w/ no values
                return PublishReason.Pending.INSTANCE;
            case 4:
                // A unit w/ no values
                return PublishReason.Expired.INSTANCE;
            case 5:
                // A unit w/ no values
                return PublishReason.Cancelled.INSTANCE;
            case 6:
                // A unit w/ no values
                return PublishReason.Dropped.INSTANCE;
            case 7:
                // A unit w/ no values
                return PublishReason.Duplicate.INSTANCE;
            case 8:
                // A unit w/ no values
                return PublishReason.Unknown.INSTANCE;
            // The string is read straight after the tag, so nothing may be consumed between the
            // two.
            case 9:
                // Instance w/ field(s)
                return new PublishReason.Custom(
                        StringConverter.INSTANCE.read(buf)
                );
            default:
                ErrorUtil.fail("invalid enum value, something is very wrong!!");
                return null;
        }
    }

    /**
     * The order here defines the layout: tag first, then Custom's string. For example, Custom("a")
     * is tag 9 followed by the encoded "a".
     */
    public void writeValue(@NonNull PublishReason value, @NonNull ByteBuffer buf) {
            if (value instanceof PublishReason.Accepted v) {
                buf.putInt(1);
                // No fields to write
            } else if (value instanceof PublishReason.Rejected v) {
                buf.putInt(2);
                // No fields to write
            } else if (value instanceof PublishReason.Pending v) {
                buf.putInt(3);
                // No fields to write
            } else if (value instanceof PublishReason.Expired v) {
                buf.putInt(4);
                // No fields to write
            } else if (value instanceof PublishReason.Cancelled v) {
                buf.putInt(5);
                // No fields to write
            } else if (value instanceof PublishReason.Dropped v) {
                buf.putInt(6);
                // No fields to write
            } else if (value instanceof PublishReason.Duplicate v) {
                buf.putInt(7);
                // No fields to write
            } else if (value instanceof PublishReason.Unknown v) {
                buf.putInt(8);
                // No fields to write
            } else if (value instanceof PublishReason.Custom v) {
                buf.putInt(9);
                StringConverter.INSTANCE.write(v.value(), buf);
            } else {
                NoWhenBranchThrower.throwNoBranch();
            }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((PublishReason) obj);
    }
}
