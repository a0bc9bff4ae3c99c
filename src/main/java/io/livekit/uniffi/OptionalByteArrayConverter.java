/*
 * Encodes a nullable byte array as a tag byte, 0 for null and 1 for present, followed by the
 * ByteArrayConverter encoding only when present. Both lift and lower hand this converter to
 * FfiConverterHelpers, which works through read, write and allocationSize.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import io.livekit.uniffi.ByteArrayConverter;
import unnamed.Sizes;

public final class OptionalByteArrayConverter implements RustBufferConverter<byte[]> {
    public static final OptionalByteArrayConverter INSTANCE = new OptionalByteArrayConverter();

    /**
     * Same as lift, but typed as Object.
     */
    public Object liftToObject(RustBuffer.ByValue buf) {
        return lift(buf);
    }

    @Override
    public long allocationSize(byte[] value) {
        // Null needs only the tag byte.
        if (value == null) {
            return 1;
        }
        // Tag byte plus ByteArrayConverter's size for the array, with the sum passed through
        // Sizes.checked.
        return Sizes.checked(ByteArrayConverter.INSTANCE.allocationSize(value) + 1);
    }

    @Override
    public byte[] lift(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public byte[] liftFromRustBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public RustBuffer.ByValue lower(byte[] value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(byte[] value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public byte[] read(ByteBuffer buf) {
        byte flag = buf.get();
        // Any nonzero tag counts as present, not only 1.
        if (flag == (byte) 0) {
            return null;
        }
        return ByteArrayConverter.INSTANCE.read(buf);
    }

    @Override
    public void write(byte[] value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        // Writing the tag first keeps the layout that read expects.
        ByteArrayConverter.INSTANCE.write(value, buf);
    }
}
