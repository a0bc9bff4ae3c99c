/*
 * Encodes and decodes lists of byte arrays for buffers passed across the native boundary. To
 * write, allocationSize totals the bytes needed and writeList fills them; read rebuilds the list
 * from a ByteBuffer. All three delegate each element to ByteArrayConverter.INSTANCE, so element
 * encoding lives there. The buffer-level entry points hand this converter to
 * RustBufferConverterHelpers. The Object overloads cast and forward, so a value of the wrong type
 * fails with ClassCastException.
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

/**
 * Converts a list of byte arrays to and from its buffer form: a 4-byte element count, then each
 * array as ByteArrayConverter encodes it.
 */
public final class BytesListConverter implements RustBufferConverter {
    /**
     * Shared instance; the class has no fields, so one instance serves every caller.
     */
    public static final BytesListConverter INSTANCE = new BytesListConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return this.toRustBuffer((List) value);
    }

    public RustBuffer.ByValue toRustBuffer(List<byte[]> list) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, list);
    }

    @Override
    public List<byte[]> read(ByteBuffer buffer) {
        // The count is read as a signed 32-bit int. A negative count makes the ArrayList
        // constructor throw IllegalArgumentException, and zero yields an empty list without
        // reading any more bytes.
        int length_list = buffer.getInt();
        ArrayList list = new ArrayList(length_list);
        for (int index = 0; index < length_list; ++index) {
            list.add(ByteArrayConverter.INSTANCE.read(buffer));
        }
        return list;
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return this.lower((List) value);
    }

    public RustBuffer.ByValue lower(List<byte[]> list) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, list);
    }

    @Override
    public List<byte[]> liftFromBuffer(RustBuffer.ByValue buf) {
        return (List<byte[]>) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public List<byte[]> liftToObject(RustBuffer.ByValue buf) {
        return (List<byte[]>) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public Object lift(RustBuffer.ByValue buf) {
        return this.liftToObject(buf);
    }

    public Object lift(Object buf) {
        RustBuffer.ByValue it = (RustBuffer.ByValue) buf;
        return this.liftToObject(it);
    }

    public long allocationSize(List<byte[]> list) {
        Iterable iterable = (Iterable) list;
        // The list is pre-sized to the list's size, or 10 if the Iterable is not a Collection.
        // Example: element sizes of 7 and 9 give 4 + 16 = 20 bytes.
        Collection<UnsignedLong> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (byte[] it : (Iterable<byte[]>) iterable) {
            sizes.add(UnsignedLong.box(ByteArrayConverter.INSTANCE.allocationSize(it)));
        }
        // 4 bytes for the element count, followed by the elements
        return Sizes.checked(4L + UnsignedCollections.sum(sizes));
    }

    public long allocationSize(Object value) {
        return this.allocationSize((List<byte[]>) value);
    }

    public void writeList(List<byte[]> list, ByteBuffer buf) {
        // The count goes first, in the order read expects.
        buf.putInt(list.size());
        for (Object item : list) {
            byte[] it = (byte[]) item;
            ByteArrayConverter.INSTANCE.write(it, buf);
        }
    }

    public void write(Object value, ByteBuffer buffer) {
        this.writeList((List<byte[]>) value, buffer);
    }
}
