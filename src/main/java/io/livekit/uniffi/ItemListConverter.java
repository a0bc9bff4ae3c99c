/*
 * Encodes and decodes lists of ItemRecord values for the native buffer: writeList writes a 4-byte
 * count, then each record in ItemRecordConverter's encoding. allocationSize totals the same layout
 * so the buffer can be sized before writing, and read consumes it in the same order. Entry points
 * taking Object or RustBuffer.ByValue cast and forward, either to the typed methods or to
 * RustBufferConverterHelpers with this converter.
 */
package io.livekit.uniffi;

import unnamed.Sizes;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import unnamed.ItemRecord;
import unnamed.UnsignedCollections;
import unnamed.UnsignedLong;

public final class ItemListConverter implements RustBufferConverter {
    public static final ItemListConverter INSTANCE = new ItemListConverter();

    public RustBuffer.ByValue lowerIntoRustBuffer(Object value) {
        return this.toRustBuffer((List) value);
    }

    public RustBuffer.ByValue toRustBuffer(List<ItemRecord> list) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerChecked(this, list);
    }

    @Override
    public List<ItemRecord> read(ByteBuffer buffer) {
        // Records are read back to back with no separators, so each ItemRecordConverter.read must
        // consume exactly the bytes its write produced.
        int length_list = buffer.getInt();
        ArrayList<ItemRecord> list = new ArrayList<>(length_list);
        for (int index = 0; index < length_list; ++index) {
            list.add(ItemRecordConverter.INSTANCE.read(buffer));
        }
        return list;
    }

    @Override
    public RustBuffer.ByValue lower(Object value) {
        return this.lower((List) value);
    }

    public RustBuffer.ByValue lower(List<ItemRecord> list) {
        return RustBufferConverter.RustBufferConverterHelpers.lowerWith(this, list);
    }

    @Override
    public List<ItemRecord> liftFromBuffer(RustBuffer.ByValue buf) {
        return (List<ItemRecord>) RustBufferConverter.RustBufferConverterHelpers.liftChecked(this, buf);
    }

    public List<ItemRecord> liftToObject(RustBuffer.ByValue buf) {
        return (List<ItemRecord>) RustBufferConverter.RustBufferConverterHelpers.liftWith(this, buf);
    }

    @Override
    public Object lift(RustBuffer.ByValue buf) {
        return this.liftToObject(buf);
    }

    public Object lift(Object buf) {
        RustBuffer.ByValue it = (RustBuffer.ByValue) buf;
        return this.liftToObject(it);
    }

    public long allocationSize(List<ItemRecord> list) {
        Iterable<ItemRecord> iterable = (Iterable) list;
        // collectionSizeOrDefault only sets the initial capacity; the sum is what counts. Example:
        // records sized 10, 12 and 8 give 4 + 30 = 34.
        Collection<UnsignedLong> sizes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ItemRecord item : iterable) {
            sizes.add(UnsignedLong.box(ItemRecordConverter.INSTANCE.allocationSize(item)));
        }
        // 4 bytes for the element count, followed by the elements
        return Sizes.checked(4L + UnsignedCollections.sum(sizes));
    }

    public long allocationSize(Object value) {
        return this.allocationSize((List<ItemRecord>) value);
    }

    public void writeList(List<ItemRecord> list, ByteBuffer buf) {
        // The count is taken before the loop, so the list must not change while it is being
        // written.
        buf.putInt(list.size());
        for (Object item : list) {
            ItemRecord record = (ItemRecord) item;
            ItemRecordConverter.INSTANCE.write(record, buf);
        }
    }

    public void write(Object value, ByteBuffer buffer) {
        this.writeList((List<ItemRecord>) value, buffer);
    }
}
