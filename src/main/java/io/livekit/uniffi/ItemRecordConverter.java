/*
 * Generated converter of LiveKit's Rust-core bindings, written from its caller (ItemListConverter):
 * converts a ItemRecord, a record with no field that any file shows, so its wire form is empty.
 */
package io.livekit.uniffi;

import java.nio.ByteBuffer;

import unnamed.ItemRecord;

public final class ItemRecordConverter implements RustBufferConverter<ItemRecord> {
    public static final ItemRecordConverter INSTANCE = new ItemRecordConverter();

    @Override
    public long allocationSize(ItemRecord value) {
        return 0L;
    }

    @Override
    public void write(ItemRecord value, ByteBuffer buf) {
    }

    @Override
    public ItemRecord read(ByteBuffer buf) {
        return new ItemRecord();
    }
}
