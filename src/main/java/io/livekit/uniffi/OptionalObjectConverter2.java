/*
 * Encodes a nullable ByteStreamReader as one presence byte, 0 or 1, followed by the 8-byte handle
 * from ObjectHandleConverter2 when present. Lift and lower go through FfiConverterHelpers with
 * this converter.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Sizes;

public final class OptionalObjectConverter2 implements RustBufferConverter<ByteStreamReader> {
    public static final OptionalObjectConverter2 INSTANCE = new OptionalObjectConverter2();

    /**
     * Same as lift, but typed as Object.
     */
    public Object liftToObject(RustBuffer.ByValue buf) {
        return lift(buf);
    }

    @Override
    public long allocationSize(ByteStreamReader value) {
        // Null takes 1 byte.
        if (value == null) {
            return 1;
        }
        // Present takes Sizes.checked(8 + 1), because ObjectHandleConverter2 always reports 8.
        return Sizes.checked(ObjectHandleConverter2.INSTANCE.allocationSize(value) + 1);
    }

    @Override
    public ByteStreamReader lift(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public ByteStreamReader liftFromRustBuffer(RustBuffer.ByValue buf) {
        return FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    @Override
    public RustBuffer.ByValue lower(ByteStreamReader value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(ByteStreamReader value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public ByteStreamReader read(ByteBuffer buf) {
        byte flag = buf.get();
        // Any nonzero flag counts as present.
        if (flag == (byte) 0) {
            return null;
        }
        return ObjectHandleConverter2.INSTANCE.read(buf);
    }

    @Override
    public void write(ByteStreamReader value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
            return;
        }
        // Writing a present value lowers it through ObjectHandleConverter2, which asks the reader
        // for a cloned handle.
        buf.put((byte) 1);
        ObjectHandleConverter2.INSTANCE.write(value, buf);
    }
}
