/*
 * Converts DataTrackError values to and from the buffer layout used across the native boundary.
 * Eight subtypes map to int tags 1 through 8 in this order: Closed, Timeout, Full, Invalid, Busy,
 * NotReady, Internal and Unknown. The typed methods do the work, and the Object overloads only
 * cast and forward. read and writeValue must keep the same tag for each subtype, because the tag
 * is the only thing that tells the two sides which variant they hold.
 */
package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;

public final class DataTrackErrorConverter implements ValueConverter {
    /**
     * The class has no mutable state, so a single shared instance is enough.
     */
    public static final DataTrackErrorConverter INSTANCE = new DataTrackErrorConverter();


    /**
     * Any argument that is not a DataTrackError fails the cast with ClassCastException.
     */
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((DataTrackError) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((DataTrackError) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((DataTrackError) obj);
    }

    public Object lift(Object rbuf) {
        return liftFromBuffer((RustBuffer.ByValue) rbuf);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue rbuf) {
        return liftFromBuffer(rbuf);
    }

    /**
     * liftFromBuffer and liftFromRustBuffer call different ConverterHelpers entry points, but both
     * cast the result to DataTrackError.
     */
    @NonNull
    public DataTrackError liftFromBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (DataTrackError) ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    @Override
    @NonNull
    public DataTrackError liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (DataTrackError) ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    @NonNull
    public RustBuffer.ByValue lower(@NonNull DataTrackError value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull DataTrackError value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }

    /**
     * The result is 4 for every subtype, whatever message the value carries.
     */
    public long computeSize(@NonNull DataTrackError value) {
        // Only the Int that specifies the variant is written
        return (4L);
    }

    @Override
    @NonNull
    public DataTrackError read(@NonNull ByteBuffer buf) {
        // In the buffer, each recognised tag is followed by a message string, which
        // StringConverter reads and the subtype constructor receives. For example, tag 3 followed
        // by a string yields a Full error carrying that string.
        switch (buf.getInt()) {
            case 1:
                return new DataTrackError.Closed(
                    StringConverter.INSTANCE.read(buf)
                );
            case 2:
                return new DataTrackError.Timeout(
                    StringConverter.INSTANCE.read(buf)
                );
            case 3:
                return new DataTrackError.Full(
                    StringConverter.INSTANCE.read(buf)
                );
            case 4:
                return new DataTrackError.Invalid(
                    StringConverter.INSTANCE.read(buf)
                );
            case 5:
                return new DataTrackError.Busy(
                    StringConverter.INSTANCE.read(buf)
                );
            case 6:
                return new DataTrackError.NotReady(
                    StringConverter.INSTANCE.read(buf)
                );
            case 7:
                return new DataTrackError.Internal(
                    StringConverter.INSTANCE.read(buf)
                );
            case 8:
                return new DataTrackError.Unknown(
                    StringConverter.INSTANCE.read(buf)
                );
            default:
                // Tag 0, negative tags and tags above 8 go to ErrorUtil.fail; null is returned
                // only if that call comes back.
                ErrorUtil.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    public void writeValue(@NonNull DataTrackError value, @NonNull ByteBuffer buf) {
        // The first matching instanceof branch decides the tag, so a Busy value writes 5. Any
        // DataTrackError outside these eight subtypes reaches throwNoBranch.
        if (value instanceof DataTrackError.Closed v) {
            buf.putInt(1);
        } else if (value instanceof DataTrackError.Timeout v) {
            buf.putInt(2);
        } else if (value instanceof DataTrackError.Full v) {
            buf.putInt(3);
        } else if (value instanceof DataTrackError.Invalid v) {
            buf.putInt(4);
        } else if (value instanceof DataTrackError.Busy v) {
            buf.putInt(5);
        } else if (value instanceof DataTrackError.NotReady v) {
            buf.putInt(6);
        } else if (value instanceof DataTrackError.Internal v) {
            buf.putInt(7);
        } else if (value instanceof DataTrackError.Unknown v) {
            buf.putInt(8);
        } else {
            NoWhenBranchThrower.throwNoBranch();
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((DataTrackError) obj);
    }
}
