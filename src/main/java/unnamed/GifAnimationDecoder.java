/*
 * Decodes a GIF byte array frame by frame for playback under fixed memory limits. create validates
 * the signature, size, frame count and dimensions, picks a power-of-two sampling so each frame
 * stays within MAX_PIXELS, then builds a Glide StandardGifDecoder backed by BitmapPool2, which
 * charges every buffer against a 64 MiB budget. nextFrame advances and returns frames until the
 * GIF's loop count is used up, checking closed and alive around each step. Any failure in create
 * or nextFrame, and close itself, clears the decoder, wipes pooled buffers and zeroes the source
 * bytes.
 */
package unnamed;

import android.graphics.Bitmap;

import com.bumptech.glide.gifdecoder.GifDecoder;
import com.bumptech.glide.gifdecoder.GifHeader;
import com.bumptech.glide.gifdecoder.GifHeaderParser;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;

import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.IdentityHashMap;
import java.util.Map;
import java.util.function.BooleanSupplier;

public final class GifAnimationDecoder implements AutoCloseable {
    private static final int MAX_GIF_BYTES = 10 * 1024 * 1024;
    public static final int MAX_FRAMES = 1000;
    public static final int MAX_SOURCE_PIXELS = 8000000;
    public static final int MAX_PIXELS = 1000000;
    public static final long MAX_BUFFER_BYTES = 64L * 1024L * 1024L;
    public final byte[] data;
    public final BooleanSupplier alive;
    public final BitmapPool2 bitmapPool = new BitmapPool2();
    public StandardGifDecoder decoder;
    public volatile boolean closed;
    public int loopCount;
    public int frameIndex;
    public boolean started;

    public GifAnimationDecoder(byte[] data, BooleanSupplier alive) {
        this.data = data;
        this.alive = alive;
    }

    /**
     * Requires at least 13 bytes, the six-byte signature plus the seven-byte screen descriptor,
     * and accepts only GIF87a or GIF89a.
     */
    public static boolean isGif(byte[] data) {
        if (data == null || data.length < 13) {
            return false;
        }
        if (data[0] != 'G' || data[1] != 'I' || data[2] != 'F' || data[3] != '8') {
            return false;
        }
        return (data[4] == '9' || data[4] == '7') && data[5] == 'a';
    }

    /**
     * If parsing throws, close runs before the exception propagates, so a failed create releases
     * its buffers and zeroes data.
     */
    public static GifAnimationDecoder create(byte[] data, BooleanSupplier alive) {
        if (data == null || alive == null) {
            throw new IllegalStateException("GIF source required");
        }
        GifAnimationDecoder result = new GifAnimationDecoder(data, alive);
        boolean success = false;
        try {
            result.parseHeader2();
            success = true;
            return result;
        } finally {
            if (!success) {
                result.close();
            }
        }
    }

    public final void parseHeader2() {
        checkAlive();
        if (!isGif(data) || data.length > MAX_GIF_BYTES) {
            throw new IllegalStateException("GIF source invalid");
        }
        // This count must later equal the header's own frame count, so GifReader and
        // GifHeaderParser have to agree.
        int frameCount = GifReader.countFrames(data, MAX_FRAMES, MAX_SOURCE_PIXELS);
        GifHeaderParser parser = new GifHeaderParser();
        GifHeader header;
        try {
            header = parser.setData(data).parseHeader();
        } finally {
            parser.clear();
        }
        checkAlive();

        int width = header.getWidth();
        int height = header.getHeight();
        // Status 0 is Glide's OK status; each side must be 1 to 16384 and the area at most
        // MAX_SOURCE_PIXELS.
        if (!(header.getStatus() == 0
                && header.getNumFrames() == frameCount
                && width > 0
                && height > 0
                && width <= 16384
                && height <= 16384
                && (long) width * height <= MAX_SOURCE_PIXELS)) {
            throw new IllegalStateException("GIF dimensions or frames invalid");
        }

        // Halve the resolution until a decoded frame fits the pixel budget.
        int sampling = 1;
        // Example: 4000x2000 is 8,000,000 pixels; sampling 2 gives 2000x1000, still over
        // 1,000,000, so sampling 4 gives 1000x500 = 500,000 and the loop stops.
        while ((long) (width / sampling) * (height / sampling) > MAX_PIXELS) {
            sampling *= 2;
        }

        int scaledWidth = width / sampling;
        int scaledHeight = height / sampling;
        // Guards against a side that integer division has reduced to zero.
        if (scaledWidth == 0 || scaledHeight == 0) {
            throw new IllegalStateException("GIF sampling invalid");
        }

        // Every bitmap and array the decoder allocates comes from bitmapPool and counts against
        // its budget.
        decoder = new StandardGifDecoder(bitmapPool, header, ByteBuffer.wrap(data), sampling);
        decoder.setDefaultBitmapConfig(Bitmap.Config.ARGB_8888);
        // nextFrame treats a loop count of 0 as no limit.
        loopCount = decoder.getTotalIterationCount();
        checkAlive();
    }

    /**
     * Synchronized with close and recycleFrame; reaching the loop limit returns null without
     * closing, but any exception closes the decoder before it propagates.
     */
    public synchronized Frame nextFrame() {
        boolean success = false;
        try {
            checkAlive();
            // At the last frame a loop is complete; stop once the loop count is reached.
            if (started && decoder.getCurrentFrameIndex() == decoder.getFrameCount() - 1) {
                // frameIndex counts completed loops, not frames. Example: with 3 frames and
                // loopCount 2, calls return frames 0, 1, 2, 0, 1, 2, then the seventh call sees
                // the second loop complete and returns null.
                int completedLoops = ++frameIndex;
                if (loopCount != 0 && completedLoops >= loopCount) {
                    success = true;
                    return null;
                }
            }

            decoder.advance();
            // started keeps the loop check from firing before the first frame has been returned.
            started = true;
            Bitmap bitmap = decoder.getNextFrame();
            // Checked again after decoding, since close can set closed while this thread is
            // decoding.
            checkAlive();
            if (bitmap == null || decoder.getStatus() != 0) {
                throw new IllegalArgumentException("GIF frame invalid");
            }
            success = true;
            return new Frame(bitmap, decoder.getNextDelay());
        } finally {
            if (!success) {
                close();
            }
        }
    }

    /**
     * The bitmap is erased and recycled rather than reused, so the caller must stop drawing it
     * first; a bitmap this pool does not track is ignored.
     */
    public synchronized void recycleFrame(Frame frame) {
        if (frame != null) {
            bitmapPool.release(frame.bitmap);
        }
    }

    @Override
    public void close() {
        // closed is set before taking the lock, so a nextFrame that is already running sees it at
        // its next checkAlive and stops.
        closed = true;
        synchronized (this) {
            try {
                if (decoder != null) {
                    decoder.clear();
                }
            } finally {
                decoder = null;
                bitmapPool.clear();
                // The caller's array is zeroed in place, so isGif rejects it afterwards.
                Arrays.fill(data, (byte) 0);
            }
        }
    }

    /**
     * Returns only while the decoder is open and alive reports true; otherwise it hands off to
     * Logger6.fail.
     */
    public final void checkAlive() {
        if (!closed && alive.getAsBoolean()) {
            return;
        }
        Logger6.fail("GIF viewing ended");
    }

    public static final class Frame {
        public final Bitmap bitmap;
        public final int delay;

        public Frame(Bitmap bitmap, int delay) {
            this.bitmap = bitmap;
            // Delays under 20 ms are raised to 20; for example, a delay of 0 becomes 20.
            this.delay = Math.max(20, delay);
        }
    }

    /**
     * Tracks every bitmap and array handed to the decoder, keyed by identity with its byte cost;
     * totalBytes is their sum, and reserve caps it at MAX_BUFFER_BYTES.
     */
    public static final class BitmapPool2 implements GifDecoder.BitmapProvider {
        public final Map<Object, Long> sizes = new IdentityHashMap<>();
        public long totalBytes;

        public final void clear() {
            // Keys are copied first because release removes entries from the map being walked.
            Object[] resources = sizes.keySet().toArray();
            for (Object resource : resources) {
                release(resource);
            }
        }

        public final void release(Object resource) {
            // Buffers that are not tracked or are already released are ignored, so releasing twice
            // has no effect.
            Long size = sizes.remove(resource);
            if (size == null) {
                return;
            }
            totalBytes -= size;
            if (resource instanceof Bitmap) {
                Bitmap bitmap = (Bitmap) resource;
                if (!bitmap.isRecycled()) {
                    bitmap.eraseColor(0);
                    bitmap.recycle();
                }
            } else if (resource instanceof byte[]) {
                Arrays.fill((byte[]) resource, (byte) 0);
            } else {
                Arrays.fill((int[]) resource, 0);
            }
        }

        public final void store(Object resource, long size) {
            sizes.put(resource, size);
            totalBytes += size;
        }

        public final void reserve(long size) {
            // The check is written as a subtraction so totalBytes + size cannot overflow; a zero
            // or negative size is also rejected.
            if (size > 0L && size <= MAX_BUFFER_BYTES - totalBytes) {
                return;
            }
            throw new IllegalStateException("GIF buffers oversized");
        }

        @Override
        public Bitmap obtain(int width, int height, Bitmap.Config config) {
            long pixels = (long) width * height;
            if (!(width > 0 && height > 0 && pixels <= MAX_PIXELS)) {
                throw new IllegalStateException("GIF bitmap oversized");
            }
            // Charged at four bytes per pixel, matching the ARGB_8888 default set in parseHeader2.
            long bytes = pixels * 4L;
            reserve(bytes);
            Bitmap bitmap = Bitmap.createBitmap(width, height, config);
            store(bitmap, bytes);
            return bitmap;
        }

        @Override
        public byte[] obtainByteArray(int size) {
            // Byte arrays are charged one byte per element; a size of 0 fails reserve.
            if (size > MAX_SOURCE_PIXELS) {
                throw new IllegalStateException("GIF pixels oversized");
            }
            reserve(size);
            byte[] bytes = new byte[size];
            store(bytes, size);
            return bytes;
        }

        @Override
        public int[] obtainIntArray(int size) {
            if (size > MAX_PIXELS) {
                throw new IllegalStateException("GIF pixels oversized");
            }
            long bytes = (long) size * 4L;
            reserve(bytes);
            int[] array = new int[size];
            store(array, bytes);
            return array;
        }

        @Override
        public void release(Bitmap bitmap) {
            release((Object) bitmap);
        }

        @Override
        public void release(byte[] bytes) {
            release((Object) bytes);
        }

        @Override
        public void release(int[] array) {
            release((Object) array);
        }
    }
}
