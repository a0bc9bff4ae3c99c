/*
 * Encodes an optional Integer, with null as absent, as a one-byte tag followed, when present, by
 * the int in IntConverter's encoding. read, writeOptional and allocationSize each check the tag
 * first, which keeps the three consistent. The buffer-level methods route through
 * RustBufferConverterHelpers with this converter.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import unnamed.UnsignedLong;

public final class OptionalIntConverter implements RustBufferConverter {
    public static final OptionalIntConverter INSTANCE = new OptionalIntConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        // The cast lets null through, and null is encoded as absent.
        return this.toRustBuffer((Integer) value);
    }

    public RustBuffer.ByValue toRustBuffer(Integer integer) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, integer);
    }

    @Override
    public Integer read(ByteBuffer buffer) {
        // A zero tag returns null without reading any more bytes; any nonzero tag reads an int
        // next.
        if (buffer.get() == 0) {
            return null;
        }
        return IntConverter.INSTANCE.read(buffer);
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return this.lower((Integer) value);
    }

    public RustBuffer.ByValue lower(Integer integer) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, integer);
    }

    @Override
    public Integer liftFromBuffer(RustBuffer.ByValue buf) {
        return (Integer) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public Integer liftToObject(RustBuffer.ByValue buf) {
        return (Integer) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public Object lift(RustBuffer.ByValue buf) {
        return this.liftToObject(buf);
    }

    public Object lift(Object buf) {
        RustBuffer.ByValue it = (RustBuffer.ByValue) buf;
        return this.liftToObject(it);
    }

    public long allocationSize(Integer integer) {
        // Example: null sizes to 1. A present value sizes to 1 plus IntConverter.byteSize, so 5 if
        // that reports 4.
        return integer == null ? 1 : Sizes.checked(1 + IntConverter.INSTANCE.byteSize(integer));
    }

    public long allocationSize(Object value) {
        return this.allocationSize((Integer) value);
    }

    public void writeOptional(Integer n, ByteBuffer byteBuffer) {
        if (n == null) {
            byteBuffer.put((byte) 0);
        } else {
            byteBuffer.put((byte) 1);
            // n is unboxed here; the branch above has already handled null.
            IntConverter.INSTANCE.writeInt(n, byteBuffer);
        }
    }

    public void write(Object value, ByteBuffer buffer) {
        this.writeOptional((Integer) value, buffer);
    }
}
