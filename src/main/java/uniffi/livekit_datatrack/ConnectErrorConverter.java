/*
 * Converts EncryptionException values between Java objects and the byte layout passed through
 * RustBuffer, where a 4-byte int tag names the variant. The Object-typed interface methods cast
 * their argument and forward to the typed methods. The RustBuffer-level lift and lower calls go
 * through ValueConverter.ConverterHelpers, while read, writeValue and computeSize work on the raw
 * ByteBuffer. MessageEncryptionException is the only mapped subtype, under tag 1.
 */
package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;

public final class ConnectErrorConverter implements ValueConverter {
    /**
     * The class keeps no per-instance state, so this one shared instance serves every conversion.
     */
    public static final ConnectErrorConverter INSTANCE = new ConnectErrorConverter();


    /**
     * The Object overloads cast to EncryptionException, so any other argument type fails with
     * ClassCastException before any bytes are touched.
     */
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((EncryptionException) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((EncryptionException) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((EncryptionException) obj);
    }

    public Object lift(Object rbuf) {
        return liftFromBuffer((RustBuffer.ByValue) rbuf);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue rbuf) {
        return liftFromBuffer(rbuf);
    }

    /**
     * Both lift variants hand this converter to ConverterHelpers and cast the wider result back to
     * EncryptionException.
     */
    @NonNull
    public EncryptionException liftFromBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (EncryptionException) ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    @Override
    @NonNull
    public EncryptionException liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (EncryptionException) ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    @NonNull
    public RustBuffer.ByValue lower(@NonNull EncryptionException value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull EncryptionException value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }

    public long computeSize(@NonNull EncryptionException value) {
        // Only the Int that specifies the variant is written
        return (4L);
    }

    @Override
    @NonNull
    public EncryptionException read(@NonNull ByteBuffer buf) {
        // The 4-byte tag is consumed first; for tag 1, the message string is then read from the
        // buffer's following bytes.
        switch (buf.getInt()) {
            case 1:
                return new EncryptionException.MessageEncryptionException(
                    StringConverter.INSTANCE.read(buf)
                );
            default:
                // Any tag other than 1 goes to ErrorUtil.fail, and null is returned only if that
                // call comes back.
                ErrorUtil.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    public void writeValue(@NonNull EncryptionException value, @NonNull ByteBuffer buf) {
        // Only the variant tag is written here; any subtype other than MessageEncryptionException
        // reaches throwNoBranch.
        if (value instanceof EncryptionException.MessageEncryptionException v) {
            buf.putInt(1);
        } else {
            NoWhenBranchThrower.throwNoBranch();
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((EncryptionException) obj);
    }
}
