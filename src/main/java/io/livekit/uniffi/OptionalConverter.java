package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.uh2;

/**
 * Converts a uh2 value that may be null, using PairConverter for the payload.
 */
public final class OptionalConverter implements RustBufferConverter {
    public static final OptionalConverter INSTANCE = new OptionalConverter();

    // Untyped interface entry points, forwarding to the typed overloads below.
    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object o) {
        return lowerIntoRustBuffer((uh2) o);
    }

    @Override
    public void write(Object o, ByteBuffer buffer) {
        write((uh2) o, buffer);
    }

    @Override
    public long allocationSize(Object o) {
        return allocationSize((uh2) o);
    }

    public Object liftFromRustBuffer(Object o) {
        return liftFromRustBuffer((RustBuffer.ByValue) o);
    }

    public Object liftToObject(RustBuffer.ByValue byValue) {
        return liftFromRustBuffer(byValue);
    }

    // One presence byte, followed by the value itself when there is one.
    public long allocationSize(uh2 value) {
        if (value == null) {
            return 1L;
        }
        // For example, a pair that needs 12 bytes gives 12 + 1 = 13 (a ULong, which is a long on the JVM).
        return PairConverter.INSTANCE.calculateSize(value) + 1L;
    }

    public uh2 liftFromRustBuffer(RustBuffer.ByValue byValue) {
        return RustBufferConverter.RustBufferConverterHelpers.liftWith(this, byValue);
    }

    @Override
    public uh2 liftFromBuffer(RustBuffer.ByValue byValue) {
        return RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, byValue);
    }

    public RustBuffer.ByValue lower(uh2 value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(uh2 value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, value);
    }

    @Override
    public uh2 read(ByteBuffer byteBuffer) {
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
        return lower((uh2) o);
    }

    public void write(uh2 value, ByteBuffer buf) {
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
