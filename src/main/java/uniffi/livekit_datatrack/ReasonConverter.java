package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;
import unnamed.Sizes;

/**
 * Converts Reason values to and from the byte layout shared with the native side: a 4-byte variant
 * tag, followed by a string only for Detail. The single shared INSTANCE holds no state.
 */
public final class ReasonConverter implements ValueConverter {
    public static final ReasonConverter INSTANCE = new ReasonConverter();


    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((Reason) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((Reason) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((Reason) obj);
    }

    public Object lift(Object rbuf) {
        return liftFromBuffer((RustBuffer.ByValue) rbuf);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue rbuf) {
        return liftFromBuffer(rbuf);
    }

    @NonNull
    public Reason liftFromBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (Reason) ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    @Override
    @NonNull
    public Reason liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (Reason) ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    @NonNull
    public RustBuffer.ByValue lower(@NonNull Reason value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull Reason value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }

    /**
     * The size must cover exactly what writeValue emits, because it is computed before the bytes
     * are written. For example, Timeout needs 4 bytes.
     */
    public long computeSize(@NonNull Reason value) {
            if (value instanceof Reason.NotReady v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof Reason.Timeout v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof Reason.Closed v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof Reason.Full v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof Reason.Unsupported v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof Reason.Invalid v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof Reason.Busy v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            } else if (value instanceof Reason.Internal v) {
                // Add the size for the Int that specifies the variant plus the size needed for all fields
                // (not needed for unit w/ no fields)
                return 4L;
            // Detail adds its string's encoded size to the 4-byte tag, and the sum is passed
            // through Sizes.align.
            } else if (value instanceof Reason.Detail v) {
                return Sizes.checked(4
                + StringConverter.INSTANCE.allocationSize(v.value()));
            // Reached only by a Reason subtype that has no case above. The yield exists only
            // because the switch expression must produce a value.
            } else {
                NoWhenBranchThrower.throwNoBranch();
                return 0L;
            }
    }

    @Override
    @NonNull
    public Reason read(@NonNull ByteBuffer buf) {
        // Tags run from 1 to 9 and must stay in step with writeValue. A tag outside that range
        // goes to ErrorUtil.fail and never becomes a Reason.
        switch (buf.getInt()) {
            // Unit variants return the shared INSTANCE, so every read of the same tag yields the
            // same object.
            case 1:
                // A unit w/ no values
                return Reason.NotReady.INSTANCE;
            case 2:
                // A unit w/ no values
                return Reason.Timeout.INSTANCE;
            case 3:
                // A unit w/ no values
                return Reason.Closed.INSTANCE;
            case 4:
                // A unit w/ no values
                return Reason.Full.INSTANCE;
            case 5:
                // A unit w/ no values
                return Reason.Unsupported.INSTANCE;
            case 6:
                // A unit w/ no values
                return Reason.Invalid.INSTANCE;
            case 7:
                // A unit w/ no values
                return Reason.Busy.INSTANCE;
            case 8:
                // A unit w/ no values
                return Reason.Internal.INSTANCE;
            // The string begins right after the 4-byte tag, so the buffer must still be positioned
            // there.
            case 9:
                // Instance w/ field(s)
                return new Reason.Detail(
                        StringConverter.INSTANCE.read(buf)
                );
            default:
                ErrorUtil.fail("invalid enum value, something is very wrong!!");
                return null;
        }
    }

    /**
     * Writes the tag and then any field, in the order read() consumes them. For example,
     * Detail("x") writes tag 9 followed by the string's encoding.
     */
    public void writeValue(@NonNull Reason value, @NonNull ByteBuffer buf) {
            if (value instanceof Reason.NotReady v) {
                buf.putInt(1);
                // No fields to write
            } else if (value instanceof Reason.Timeout v) {
                buf.putInt(2);
                // No fields to write
            } else if (value instanceof Reason.Closed v) {
                buf.putInt(3);
                // No fields to write
            } else if (value instanceof Reason.Full v) {
                buf.putInt(4);
                // No fields to write
            } else if (value instanceof Reason.Unsupported v) {
                buf.putInt(5);
                // No fields to write
            } else if (value instanceof Reason.Invalid v) {
                buf.putInt(6);
                // No fields to write
            } else if (value instanceof Reason.Busy v) {
                buf.putInt(7);
                // No fields to write
            } else if (value instanceof Reason.Internal v) {
                buf.putInt(8);
                // No fields to write
            } else if (value instanceof Reason.Detail v) {
                buf.putInt(9);
                StringConverter.INSTANCE.write(v.value(), buf);
            } else {
                NoWhenBranchThrower.throwNoBranch();
            }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((Reason) obj);
    }
}
