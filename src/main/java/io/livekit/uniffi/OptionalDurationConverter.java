/*
 * Encodes an optional Duration as a one-byte presence tag followed, when present, by the value in
 * DurationConverter's encoding; null stands for absent. read, writeOptional and allocationSize all
 * branch on the same tag. The buffer-level methods pass this converter to
 * RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;
import java.time.Duration;

import unnamed.UnsignedLong;

public final class OptionalDurationConverter implements RustBufferConverter {
    public static final OptionalDurationConverter INSTANCE = new OptionalDurationConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return this.toRustBuffer((Duration) value);
    }

    public RustBuffer.ByValue toRustBuffer(Duration duration) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, duration);
    }

    @Override
    public Duration read(ByteBuffer buffer) {
        // Only a tag of 0 means absent. Any other byte, not just 1, counts as present, and the
        // duration is read next.
        if (buffer.get() == 0) {
            return null;
        }
        return DurationConverter.INSTANCE.read(buffer);
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return this.lower((Duration) value);
    }

    public RustBuffer.ByValue lower(Duration duration) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, duration);
    }

    @Override
    public Duration liftFromBuffer(RustBuffer.ByValue buf) {
        return (Duration) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public Duration liftToObject(RustBuffer.ByValue buf) {
        return (Duration) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public Object lift(RustBuffer.ByValue buf) {
        return this.liftToObject(buf);
    }

    public Object lift(Object buf) {
        RustBuffer.ByValue it = (RustBuffer.ByValue) buf;
        return this.liftToObject(it);
    }

    public long allocationSize(Duration duration) {
        // Example: null needs 1 byte; a duration that DurationConverter sizes at 12 needs 1 + 12 =
        // 13.
        return duration == null ? 1 : Sizes.checked(1 + DurationConverter.INSTANCE.allocationSize(duration));
    }

    public long allocationSize(Object value) {
        return this.allocationSize((Duration) value);
    }

    public void writeOptional(Duration duration, ByteBuffer byteBuffer) {
        if (duration == null) {
            // For null the tag is the whole encoding, which matches the 1 byte allocationSize
            // returns.
            byteBuffer.put((byte) 0);
        } else {
            byteBuffer.put((byte) 1);
            DurationConverter.INSTANCE.write(duration, byteBuffer);
        }
    }

    public void write(Object value, ByteBuffer buffer) {
        this.writeOptional((Duration) value, buffer);
    }
}
