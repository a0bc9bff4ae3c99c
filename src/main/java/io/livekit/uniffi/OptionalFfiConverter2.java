/*
 * Serializes an optional Inner as one tag byte: 0 means null, and 1 means an Inner follows in
 * InnerConverter's encoding. Each Object-typed override casts its argument and forwards to the
 * Inner-typed or RustBuffer-typed overload. Lifting and lowering go through the shared
 * FfiConverter helpers, which allocate, check, and free the RustBuffer.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.Inner;
import unnamed.Sizes;

public final class OptionalFfiConverter2 implements RustBufferConverter {
    public static final OptionalFfiConverter2 INSTANCE = new OptionalFfiConverter2();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((Inner) value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((Inner) value, buf);
    }

    @Override
    public long allocationSize(Object value) {
        return allocationSize((Inner) value);
    }

    @Override
    public Object lift(Object value) {
        // Casts to RustBuffer.ByValue and calls the typed lift, which frees the buffer once the
        // value is read.
        return lift((RustBuffer.ByValue) value);
    }

    public Object liftFfi(RustBuffer.ByValue value) {
        return lift(value);
    }

    public long allocationSize(Inner value) {
        if (value == null) {
            // A null value takes only its tag byte.
            return 1L;
        }
        // A present value needs the inner size plus one tag byte; for example, an inner size of 8
        // gives 9. The sum is passed through Sizes.checked.
        return Sizes.checked(InnerConverter.INSTANCE.allocationSize(value) + 1L);
    }

    public Inner lift(RustBuffer.ByValue value) {
        return (Inner) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    @Override
    public Inner liftFromRustBuffer(RustBuffer.ByValue value) {
        return (Inner) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    public RustBuffer.ByValue lower(Inner value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(Inner value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public Inner read(ByteBuffer buf) {
        buf.getClass();
        // Only a tag of 0 yields null; any other tag byte is read as present, and the Inner
        // follows.
        if (buf.get() == 0) {
            return null;
        }
        return InnerConverter.INSTANCE.read(buf);
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return lower((Inner) value);
    }

    public void write(Inner value, ByteBuffer buf) {
        buf.getClass();
        if (value == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        InnerConverter.INSTANCE.write(value, buf);
    }
}
