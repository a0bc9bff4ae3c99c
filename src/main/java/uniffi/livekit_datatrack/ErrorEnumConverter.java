/*
 * Converts DataTrackException values to and from the native byte form, where an error starts with
 * a 4-byte variant index, 1 for MessageFailureException and 2 for MessageException, followed on
 * read by a string message. The typed lower, lift and allocationSize methods delegate to
 * ValueConverter.ConverterHelpers, and the Object-typed overrides at the end cast and forward to
 * the typed ones, so both entry points share one read and one write.
 */
package uniffi.livekit_datatrack;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;

public final class ErrorEnumConverter implements ValueConverter {
    public static final ErrorEnumConverter INSTANCE = new ErrorEnumConverter();

    public RustBuffer.ByValue lower(DataTrackException value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(DataTrackException value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }

    @Override
    public DataTrackException liftFromRustBuffer(RustBuffer.ByValue rbuf) {
        return (DataTrackException) ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    public long allocationSize(DataTrackException value) {
        // Matches write, which emits only the 4-byte index.
        return 4;
    }

    public DataTrackException liftFfi(RustBuffer.ByValue rbuf) {
        return (DataTrackException) ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    @Override
    public DataTrackException read(ByteBuffer buf) {
        // Reads the variant index; an unknown index such as 0 or 3 matches no case and falls
        // through to the failure below.
        int code = buf.getInt();
        switch (code) {
            case 1:
                return new DataTrackException.MessageFailureException(StringConverter.INSTANCE.read(buf));
            case 2:
                return new DataTrackException.MessageException(StringConverter.INSTANCE.read(buf));
        }
        // Any other index is reported through ErrorUtil.fail; null is returned only if that call
        // returns normally.
        ErrorUtil.fail("invalid error enum value, something is very wrong!!");
        return null;
    }

    // Only the variant index is written; the message is not serialized.
    public void write(DataTrackException value, ByteBuffer buf) {
        if (value instanceof DataTrackException.MessageFailureException) {
            buf.putInt(1);
            return;
        }
        if (value instanceof DataTrackException.MessageException) {
            buf.putInt(2);
            return;
        }

        // A DataTrackException that is neither subclass goes to NoWhenBranchThrower and nothing is
        // written.
        NoWhenBranchThrower.throwNoBranch();
    }

    /**
     * Expects a RustBuffer.ByValue; any other type raises ClassCastException at the cast.
     */
    public Object lift(Object obj) {
        return liftFfi((RustBuffer.ByValue) obj);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue value) {
        return liftFfi(value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoRustBuffer((DataTrackException) obj);
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((DataTrackException) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer byteBuffer) {
        write((DataTrackException) obj, byteBuffer);
    }

    @Override
    public long allocationSize(Object obj) {
        return allocationSize((DataTrackException) obj);
    }
}
