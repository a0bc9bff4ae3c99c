package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.PairValue;

/**
 * Converts a PairValue value that may be null, using PairConverter for the payload.
 */
public final class OptionalConverter implements RustBufferConverter {
    public static final OptionalConverter INSTANCE = new OptionalConverter();

    // Untyped interface entry points, forwarding to the typed overloads below.
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((PairValue) o);
    }

    @Override
    public void write(Object o, ByteBuffer buffer) {
        write((PairValue) o, buffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((PairValue) o);
    }

    public Object liftFromRustBuffer(Object o) {
        return liftFromRustBuffer((RustBuffer.ByValue) o);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return liftFromRustBuffer(byValue);
    }

    // One presence byte, followed by the value itself when there is one.
    public long allocationSize(PairValue value) {
        if (value == null) {
            return 1L;
        }
        // For example, a pair that needs 12 bytes gives 12 + 1 = 13 (a ULong, which is a long on the JVM).
        return PairConverter.INSTANCE.calculateSize(value) + 1L;
    }

    public PairValue liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return (PairValue) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, byValue);
    }

    @Override
    public PairValue liftFromBuffer(RustBuffer.ByValue byValue) {
        return (PairValue) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, byValue);
    }

    public RustBuffer.ByValue lower(PairValue value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(PairValue value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
    }

    @Override
    public PairValue read(ByteBuffer byteBuffer) {
        byteBuffer.getClass();
        // Only a zero byte means absent. Any other byte counts as present, although write only
        // ever emits 1.
        if (byteBuffer.get() == 0) {
            return null;
        }
        return PairConverter.INSTANCE.read(byteBuffer);
    }

    @Override
    public RustBuffer.ByValue lower(Object o) {
        return lower((PairValue) o);
    }

    public void write(PairValue value, ByteBuffer buf) {
        buf.getClass();
        // The tag written here must mirror both read and allocationSize: 0 with no payload for
        // null, and 1 followed by the pair otherwise.
        if (value == null) {
            buf.put((byte) 0);
        } else {
            buf.put((byte) 1);
            PairConverter.INSTANCE.writeTo(value, buf);
        }
    }
}
