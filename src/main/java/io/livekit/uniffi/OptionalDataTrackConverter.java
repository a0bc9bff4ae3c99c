/*
 * Serializes a nullable PublisherHandle as a one-byte tag, 0 for null and 1 for present, followed
 * by PublisherHandleConverter's encoding when present. calculateSize, writeTo and read must agree
 * on that layout, and the RustBuffer lift and lower methods go through RustBufferConverterHelpers.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import uniffi.livekit_datatrack.PublisherHandleConverter;
import unnamed.Sizes;
import uniffi.livekit_datatrack.PublisherHandle;

public final class OptionalDataTrackConverter implements RustBufferConverter {
    public static final OptionalDataTrackConverter INSTANCE = new OptionalDataTrackConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object obj) {
        return lowerBuffer((PublisherHandle) obj);
    }

    public void write(Object obj, ByteBuffer buf) {
        writeTo((PublisherHandle) obj, buf);
    }

    public long allocationSize(Object obj) {
        return calculateSize((PublisherHandle) obj);
    }

    public Object lift(Object obj) {
        return liftBuffer((RustBuffer.ByValue) obj);
    }

    @Override
    public Object lift(RustBuffer.ByValue rustBuffer) {
        return liftBuffer(rustBuffer);
    }

    public long calculateSize(PublisherHandle publisherHandle) {
        if (publisherHandle == null) {
            // A null value is just the tag byte.
            return 1L;
        }
        // Inner size plus the tag: an inner encoding of 8 bytes gives 9, passed through
        // Sizes.checked.
        return Sizes.checked(PublisherHandleConverter.INSTANCE.computeSize(publisherHandle) + 1L);
    }

    public PublisherHandle liftBuffer(RustBuffer.ByValue rustBuffer) {
        return (PublisherHandle) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, rustBuffer);
    }

    @Override
    public PublisherHandle liftFromBuffer(RustBuffer.ByValue rustBuffer) {
        return (PublisherHandle) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, rustBuffer);
    }

    public RustBuffer.ByValue lower(PublisherHandle publisherHandle) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, publisherHandle);
    }

    public RustBuffer.ByValue lowerBuffer(PublisherHandle publisherHandle) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, publisherHandle);
    }

    @Override
    public PublisherHandle read(ByteBuffer buf) {
        buf.getClass();
        // Any tag other than 0 is read as present, so only 0 yields null.
        if (buf.get() == 0) {
            return null;
        }
        return PublisherHandleConverter.INSTANCE.read(buf);
    }

    @Override
    public RustBuffer.ByValue lower(Object obj) {
        return lower((PublisherHandle) obj);
    }

    public void writeTo(PublisherHandle publisherHandle, ByteBuffer buf) {
        buf.getClass();
        if (publisherHandle == null) {
            // Null writes only the tag, matching the size of 1 counted above.
            buf.put((byte) 0);
            return;
        }
        buf.put((byte) 1);
        // The tag comes first so read can decide before touching the inner bytes.
        PublisherHandleConverter.INSTANCE.writeValue(publisherHandle, buf);
    }
}
