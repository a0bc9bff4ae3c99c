/*
 * Converts PublishOptions records field by field: a common value handled by CommonTypeConverter, a
 * byte payload handled by BytesConverter, and an unsigned byte handled by UByteConverter.
 * computeSize, read and writeValue walk these three fields in the same order, and that order is
 * the buffer layout. Reordering the fields in one method without the others misaligns every field
 * after the change. The Object overloads only cast and forward to the typed methods.
 */
package uniffi.livekit_datatrack;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

import uniffi.livekit_common.CommonTypeConverter;
import uniffi.livekit_datatrack.PublishOptions;
import unnamed.Sizes;

public final class PublishOptionsConverter implements ValueConverter {
    /**
     * The class holds no state of its own, so this shared instance serves every call.
     */
    public static final PublishOptionsConverter INSTANCE = new PublishOptionsConverter();


    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerIntoBuffer((PublishOptions) obj);
    }

    @Override
    public void write(Object obj, ByteBuffer buf) {
        writeValue((PublishOptions) obj, buf);
    }

    @Override
    public long allocationSize(Object obj) {
        return computeSize((PublishOptions) obj);
    }

    public Object lift(Object rbuf) {
        return liftFromBuffer((RustBuffer.ByValue) rbuf);
    }

    @Override
    public Object liftRustBuffer(RustBuffer.ByValue rbuf) {
        return liftFromBuffer(rbuf);
    }

    @NonNull
    public PublishOptions liftFromBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (PublishOptions) ValueConverter.ConverterHelpers.liftFromInstance(this, rbuf);
    }

    @Override
    @NonNull
    public PublishOptions liftFromRustBuffer(@NonNull RustBuffer.ByValue rbuf) {
        return (PublishOptions) ValueConverter.ConverterHelpers.liftViaBuffer(this, rbuf);
    }

    @NonNull
    public RustBuffer.ByValue lower(@NonNull PublishOptions value) {
        return ValueConverter.ConverterHelpers.lowerViaInstance(this, value);
    }

    @NonNull
    public RustBuffer.ByValue lowerIntoBuffer(@NonNull PublishOptions value) {
        return ValueConverter.ConverterHelpers.lowerViaBuffer(this, value);
    }

    /**
     * The size is the three field sizes added left to right. The first two sizes are summed and
     * passed through Sizes.checked, then the byte's size is added and the total is checked again.
     */
    public long computeSize(@NonNull PublishOptions value) {
        return Sizes.checked(
        Sizes.checked(
        CommonTypeConverter.INSTANCE
            .computeSize(value.getCommonValue())
        + BytesConverter.INSTANCE.allocationSize(value.getData())
        )
        + UByteConverter.INSTANCE.allocationSize(value.getByteValue())
        );
    }

    @Override
    @NonNull
    public PublishOptions read(@NonNull ByteBuffer buf) {
        // The arguments are evaluated in order, each reading from buf's current position, so the
        // common value must be read first, then the bytes, then the unsigned byte. No bytes are
        // consumed for the fourth constructor argument, which is passed as null.
        return new PublishOptions(
            CommonTypeConverter.INSTANCE.read(buf), 
            BytesConverter.INSTANCE.read(buf), 
            UByteConverter.INSTANCE.readByte(buf),
            null
        );
    }

    /**
     * The write order here must mirror read: common value, then payload bytes, then the single
     * unsigned byte.
     */
    public void writeValue(@NonNull PublishOptions value, @NonNull ByteBuffer buf) {
        CommonTypeConverter.INSTANCE.writeValue(value.getCommonValue(), buf);
        BytesConverter.INSTANCE.write(value.getData(), buf);
        UByteConverter.INSTANCE.writeByte(value.getByteValue(), buf);
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((PublishOptions) obj);
    }
}
