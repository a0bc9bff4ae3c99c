/*
 * Presents an in-memory byte array as a MediaDataSource so media APIs can read it by position.
 */
package com.torletor.module_chat.view.act;

import android.media.MediaDataSource;

import kotlin.collections.ArraysKt;

public final class ByteArrayDataSource extends MediaDataSource {
    public final byte[] data;

    @Override
    public long getSize() {
        return data.length;
    }

    /**
     * Copies up to size bytes from position; near the end it returns fewer, e.g. length 10,
     * position 8, size 4 gives 2. At or past the end it returns -1 to signal the end.
     */
    @Override
    public int readAt(long position, byte[] buffer, int offset, int size) {
        if (size == 0) return 0;
        if (position >= 0 && position < data.length) {
            int bytesToRead = Math.min(size, data.length - (int)position);

            ArraysKt.copyInto(data, buffer, offset, (int)position, (int)position + bytesToRead);

            return bytesToRead;
        }
        return -1;
    }

    @Override
    public void close() {
        // Ничего не закрываем, так как используем byte[]
    }

    public ByteArrayDataSource(byte[] data) {
        this.data = data;
    }
}
