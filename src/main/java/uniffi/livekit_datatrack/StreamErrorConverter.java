/*
 * Converts KeyException values between objects and the tagged buffer layout, where a 4-byte int
 * selects the variant. MessageKeyException is the only mapped subtype, under tag 1. The
 * Object-typed interface methods cast and forward to the typed methods, and RustBuffer lifting and
 * lowering go through ValueConverter.ConverterHelpers. read and writeValue work directly on the
 * ByteBuffer position.
 */
package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;

public final class StreamErrorConverter implements ValueConverter {
    /**
     * The class keeps no per-instance state, so this single instance serves every conversion.
     */
    public static final StreamErrorConverter INSTANCE = new StreamErrorConverter();


    /**
     * An argument that is not a KeyException fails these casts with ClassCastException.
     */
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((KeyException) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((KeyException) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((KeyException) obj);
    }

    public Object lift(Object rbuf) {
        return liftFromBuffer((RustBuffer.ByValue) rbuf);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue rbuf) {
        return liftFromBuffer(rbuf);
    }

    /**
     * Both lift variants hand this converter to ConverterHelpers and cast the result back to
     * KeyException.
     */
    @NonNull
    public KeyException liftFromBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (KeyException) ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    @Override
    @NonNull
    public KeyException liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (KeyException) ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    @NonNull
    public RustBuffer.ByValue lower(@NonNull KeyException value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull KeyException value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }

    public long computeSize(@NonNull KeyException value) {
        // Only the Int that specifies the variant is written
        return (4L);
    }

    @Override
    @NonNull
    public KeyException read(@NonNull ByteBuffer buf) {
        // The tag is read first; tag 1 is then followed by a message string that StringConverter
        // reads from the same buffer.
        switch (buf.getInt()) {
            case 1:
                return new KeyException.MessageKeyException(
                    StringConverter.INSTANCE.read(buf)
                );
            default:
                // Any tag other than 1 goes to ErrorUtil.fail, and null is returned only if that
                // call comes back.
                ErrorUtil.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    public void writeValue(@NonNull KeyException value, @NonNull ByteBuffer buf) {
        // Only the tag is written here; any other KeyException subtype reaches throwNoBranch.
        if (value instanceof KeyException.MessageKeyException v) {
            buf.putInt(1);
        } else {
            NoWhenBranchThrower.throwNoBranch();
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((KeyException) obj);
    }
}
