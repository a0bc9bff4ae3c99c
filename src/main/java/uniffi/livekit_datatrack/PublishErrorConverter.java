/*
 * Converts CryptoException values to and from the tagged buffer layout, using four subtypes under
 * int tags 1 to 4: CipherCryptoException, NonceCryptoException, MessageCryptoException and
 * KeyCryptoException. The Object-typed interface methods cast and forward to typed methods, and
 * RustBuffer-level lifting and lowering are delegated to ValueConverter.ConverterHelpers. The tag
 * numbers in read and writeValue must stay paired, or values decode as the wrong subtype.
 */
package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import unnamed.ErrorUtil;
import unnamed.NoWhenBranchThrower;

public final class PublishErrorConverter implements ValueConverter {
    /**
     * The class keeps no per-instance state, so callers share this instance.
     */
    public static final PublishErrorConverter INSTANCE = new PublishErrorConverter();


    /**
     * The casts in these overloads throw ClassCastException for anything that is not a
     * CryptoException.
     */
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((CryptoException) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((CryptoException) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((CryptoException) obj);
    }

    public Object lift(Object rbuf) {
        return liftFromBuffer((RustBuffer.ByValue) rbuf);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue rbuf) {
        return liftFromBuffer(rbuf);
    }

    /**
     * Both lift variants pass this converter to ConverterHelpers and narrow the returned object to
     * CryptoException.
     */
    @NonNull
    public CryptoException liftFromBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (CryptoException) ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    @Override
    @NonNull
    public CryptoException liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (CryptoException) ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    @NonNull
    public RustBuffer.ByValue lower(@NonNull CryptoException value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull CryptoException value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }

    /**
     * The result is 4 for all four subtypes, regardless of the message each one holds.
     */
    public long computeSize(@NonNull CryptoException value) {
        // Only the Int that specifies the variant is written
        return (4L);
    }

    @Override
    @NonNull
    public CryptoException read(@NonNull ByteBuffer buf) {
        // After the tag, the recognised cases read one string and build the matching subtype. For
        // example, tag 2 followed by a string gives a NonceCryptoException with that string.
        switch (buf.getInt()) {
            case 1:
                return new CryptoException.CipherCryptoException(
                    StringConverter.INSTANCE.read(buf)
                );
            case 2:
                return new CryptoException.NonceCryptoException(
                    StringConverter.INSTANCE.read(buf)
                );
            case 3:
                return new CryptoException.MessageCryptoException(
                    StringConverter.INSTANCE.read(buf)
                );
            case 4:
                return new CryptoException.KeyCryptoException(
                    StringConverter.INSTANCE.read(buf)
                );
            default:
                // Tags outside 1 to 4 go to ErrorUtil.fail, with null returned only if that call
                // comes back.
                ErrorUtil.fail("invalid error enum value, something is very wrong!!");
                return null;
        }
    }

    public void writeValue(@NonNull CryptoException value, @NonNull ByteBuffer buf) {
        // For example, a KeyCryptoException writes tag 4. A CryptoException that matches none of
        // the four checks reaches throwNoBranch.
        if (value instanceof CryptoException.CipherCryptoException v) {
            buf.putInt(1);
        } else if (value instanceof CryptoException.NonceCryptoException v) {
            buf.putInt(2);
        } else if (value instanceof CryptoException.MessageCryptoException v) {
            buf.putInt(3);
        } else if (value instanceof CryptoException.KeyCryptoException v) {
            buf.putInt(4);
        } else {
            NoWhenBranchThrower.throwNoBranch();
        }
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((CryptoException) obj);
    }
}
