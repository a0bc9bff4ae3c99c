/*
 * Encodes and decodes lists of ClientCapability values as a 4-byte element count followed by each
 * element in ClientCapabilityConverter's encoding. On the write path, allocationSize sizes the
 * buffer and writeList fills it; read is the inverse. The buffer-level methods pass this converter
 * to RustBufferConverterHelpers. The written and read layouts must stay in step: changing the
 * count width or the element order on one side alone corrupts every value that follows in the same
 * buffer.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.UnsignedCollections;
import unnamed.UnsignedLong;

public final class ClientCapabilityListConverter implements RustBufferConverter {
    public static final ClientCapabilityListConverter INSTANCE = new ClientCapabilityListConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return this.toRustBuffer((List) value);
    }

    public RustBuffer.ByValue toRustBuffer(List<? extends ClientCapability> list) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, list);
    }

    @Override
    public List<ClientCapability> read(ByteBuffer buffer) {
        // A zero count returns an empty list. A negative count makes the ArrayList constructor
        // throw IllegalArgumentException before any element is read.
        int length_list = buffer.getInt();
        ArrayList<ClientCapability> list = new ArrayList<>(length_list);
        for (int index = 0; index < length_list; ++index) {
            list.add(ClientCapabilityConverter.INSTANCE.read(buffer));
        }
        return list;
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return this.lower((List) value);
    }

    public RustBuffer.ByValue lower(List<? extends ClientCapability> list) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, list);
    }

    @Override
    public List<ClientCapability> liftFromBuffer(RustBuffer.ByValue buf) {
        return (List<ClientCapability>) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public List<ClientCapability> liftToObject(RustBuffer.ByValue buf) {
        return (List<ClientCapability>) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public Object lift(RustBuffer.ByValue buf) {
        return this.liftToObject(buf);
    }

    /**
     * Accepts an untyped buffer; anything that is not a RustBuffer.ByValue fails the cast with
     * ClassCastException.
     */
    public Object lift(Object buf) {
        RustBuffer.ByValue it = (RustBuffer.ByValue) buf;
        return this.liftToObject(it);
    }

    public long allocationSize(List<? extends ClientCapability> list) {
        Iterable iterable = (Iterable) list;
        // Example: three capabilities that ClientCapabilityConverter sizes at 4 bytes each give 4
        // + 12 = 16.
        Collection<UnsignedLong> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ClientCapability it : (Iterable<ClientCapability>) iterable) {
            sizes.add(UnsignedLong.box(ClientCapabilityConverter.INSTANCE.allocationSize(it)));
        }
        // 4 bytes for the element count, followed by the elements
        return Sizes.checked(4L + UnsignedCollections.sum(sizes));
    }

    public long allocationSize(Object value) {
        return this.allocationSize((List<? extends ClientCapability>) value);
    }

    public void writeList(List<? extends ClientCapability> list, ByteBuffer buf) {
        // The count comes from list.size(), so it always equals the number of elements the loop
        // writes.
        buf.putInt(list.size());
        for (Object item : list) {
            ClientCapability it = (ClientCapability) item;
            ClientCapabilityConverter.INSTANCE.write(it, buf);
        }
    }

    public void write(Object value, ByteBuffer buffer) {
        this.writeList((List<? extends ClientCapability>) value, buffer);
    }
}
