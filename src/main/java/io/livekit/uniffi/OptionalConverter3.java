/*
 * Encodes a ScalarPair that may be null as one presence byte followed, when present, by
 * ScalarPairConverter's own encoding. A null value writes a single 0 byte, and a value writes 1
 * and then the pair. allocationSize follows the same layout, so the buffer it sizes fits what
 * write produces. The Object overloads cast and forward to the typed ones.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ScalarPair;
import unnamed.Sizes;

/** Converts optional {@code ScalarPair} values; a leading byte marks presence. */
public final class OptionalConverter3 implements RustBufferConverter {
    public static final OptionalConverter3 INSTANCE = new OptionalConverter3();

    @Override public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((ScalarPair) value);
    }

    @Override public void write(Object value, ByteBuffer buf) {
        write((ScalarPair) value, buf);
    }

    @Override public long allocationSize(Object value) {
        return allocationSize((ScalarPair) value);
    }

    @Override public Object lift(Object value) {
        return liftValue((RustBuffer.ByValue) value);
    }

    @Override public Object lift(RustBuffer.ByValue value) {
        return liftValue(value);
    }

    public long allocationSize(ScalarPair value) {
        if (value == null) {
            // A null value takes only the presence byte.
            return 1L;
        } else {
            long alloc = ScalarPairConverter.INSTANCE.allocationSize(value);
            // One extra byte for the marker; for example, a pair that ScalarPairConverter sizes at
            // 16 bytes needs 17.
            return Sizes.checked(alloc + 1L);
        }
    }

    public ScalarPair liftValue(RustBuffer.ByValue value) {
        return (ScalarPair) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    @Override public ScalarPair liftFromRustBuffer(RustBuffer.ByValue value) {
        return (ScalarPair) FfiConverter.FfiConverterHelpers.lift(this, value);
    }

    public RustBuffer.ByValue lower(ScalarPair value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(ScalarPair value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override public ScalarPair read(ByteBuffer buf) {
        // Only 0 means absent; any other byte value counts as present, and the pair is decoded
        // from the next byte.
        if (buf.get() == 0) {
            return null;
        } else {
            return ScalarPairConverter.INSTANCE.read(buf);
        }
    }

    @Override public RustBuffer.ByValue lower(Object value) {
        return lower((ScalarPair) value);
    }

    public void write(ScalarPair value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
        } else {
            // The marker must come before the pair, because read checks it first.
            buf.put((byte) 1);
            ScalarPairConverter.INSTANCE.write(value, buf);
        }
    }
}
