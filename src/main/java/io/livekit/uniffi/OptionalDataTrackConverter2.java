/*
 * Converts a SubscriberHandle that may be null to and from the buffer form used across the Rust
 * boundary. Each value is encoded as one tag byte, followed by the handle's own encoding when the
 * tag is 1. The Object overloads cast their argument and forward to the typed methods. Lifting and
 * lowering of whole buffers go through the shared helpers, which call back into read, write and
 * sizeOf.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;

import uniffi.livekit_datatrack.SubscriberHandleConverter;
import uniffi.livekit_datatrack.SubscriberHandle;
import unnamed.UnsignedLong;

public final class OptionalDataTrackConverter2 implements RustBufferConverter {
    public static final OptionalDataTrackConverter2 INSTANCE = new OptionalDataTrackConverter2();

    @Override
    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return lowerIntoRustBuffer((SubscriberHandle) value);
    }

    @Override
    public void write(Object value, ByteBuffer buf) {
        write((SubscriberHandle) value, buf);
    }

    @Override
    public long allocationSize(Object value) {
        return sizeOf((SubscriberHandle) value);
    }

    @Override
    public Object lift(Object buf) {
        return liftOptional((RustBuffer.ByValue) buf);
    }

    public Object liftToObject(RustBuffer.ByValue buf) {
        return liftOptional(buf);
    }

    /**
     * A null value needs only its tag byte, so its size is 1. Otherwise the size is the inner
     * encoding plus that byte; for example, an 8-byte handle encoding gives 9.
     */
    public long sizeOf(SubscriberHandle value) {
        if (value == null) {
            return 1L;
        }
        return Sizes.checked(SubscriberHandleConverter.INSTANCE.allocationSize(value) + 1L);
    }

    public SubscriberHandle liftOptional(RustBuffer.ByValue buf) {
        return (SubscriberHandle) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public SubscriberHandle liftFromRustBuffer(RustBuffer.ByValue buf) {
        return (SubscriberHandle) FfiConverter.FfiConverterHelpers.lift(this, buf);
    }

    public RustBuffer.ByValue lower(SubscriberHandle value) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, value);
    }

    public RustBuffer.ByValue lowerIntoRustBuffer(SubscriberHandle value) {
        return FfiConverter.FfiConverterHelpers.lower(this, value);
    }

    @Override
    public SubscriberHandle read(ByteBuffer buf) {
        // Reading the tag advances the buffer by one byte. A 0 means no handle follows; any other
        // tag value makes the inner converter read the handle.
        if (buf.get() == 0) {
            return null;
        }
        return SubscriberHandleConverter.INSTANCE.read(buf);
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return lower((SubscriberHandle) value);
    }

    /**
     * Writes the tag first, so that read can tell from the first byte whether any handle bytes
     * follow.
     */
    public void write(SubscriberHandle value, ByteBuffer buf) {
        if (value == null) {
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        SubscriberHandleConverter.INSTANCE.write(value, buf);
    }
}
