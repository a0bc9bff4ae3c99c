/*
 * Checks that a byte array is a well-formed GIF container and counts its image frames without
 * decoding pixels, walking the bytes once with a single cursor. countFrames screens the arguments.
 * parseFrames walks the header, the screen descriptor and the blocks. The read and skip helpers
 * bounds-check every move, so any overrun or malformed field ends in the IllegalArgumentException
 * thrown by fail.
 */
package unnamed;

public final class GifReader {
    public final byte[] bytes;
    public int position;

    public GifReader(byte[] bytes) {
        this.bytes = bytes;
    }

    public static int countFrames(byte[] gif, int maxFrames, int maxDecodedPixels) {
        // Bad arguments return 0, but malformed content throws from fail instead; the size limits
        // are at least 14 bytes and at most 10 × 1024 × 1024.
        if (gif == null || gif.length < 14 || gif.length > 10_485_760 || maxFrames <= 0 || maxDecodedPixels <= 0) {
            Logger6.report("GIF source invalid");
            return 0;
        } else {
            return new GifReader(gif).parseFrames(maxFrames, maxDecodedPixels);
        }
    }

    public final int parseFrames(int maxFrames, int maxDecodedPixels) {
        // "GIF8" signature followed by "7a" or "9a"
        if (readByte() != 71 || readByte() != 73 || readByte() != 70 || readByte() != 56) fail();
        int version = readByte();
        if ((version != 55 && version != 57) || readByte() != 97) fail();
        int width = readShort();
        int height = readShort();
        // Each side is capped at 16,384, and the area is computed as a long before it is compared
        // with maxDecodedPixels.
        if (width <= 0 || height <= 0 || width > 16_384 || height > 16_384 || (long) width * height > maxDecodedPixels) fail();
        int screenFlags = readByte();
        skipBytes(2);
        boolean hasGlobalColorTable = (screenFlags & 128) != 0;
        if (hasGlobalColorTable) skipColorTable(screenFlags);
        int frames = 0;
        while (position < bytes.length) {
            int marker = readByte();
            if (marker == 59) {
                if (frames == 0) fail();
                return frames;
            } else if (marker == 33) {
                int label = readByte();
                // This extension must have a 4-byte body followed directly by its 0 terminator;
                // any other label is skipped as a generic sub-block chain.
                if (label == 249) {
                    if (readByte() != 4) fail();
                    skipBytes(4);
                    if (readByte() != 0) fail();
                } else {
                    skipSubBlocks();
                }
            } else if (marker == 44) {
                // Frames are counted when their descriptor starts, so the limit trips on frame
                // maxFrames + 1 before that frame is read.
                frames += 1;
                if (frames > maxFrames) fail();
                int left = readShort();
                int top = readShort();
                int regionWidth = readShort();
                int regionHeight = readShort();
                int packed = readByte();
                // Bounds are checked by subtraction so no sum can overflow: with width 100 and
                // regionWidth 40, left may be at most 60.
                if (regionWidth <= 0 || regionHeight <= 0 || regionWidth > width || regionHeight > height || left > width - regionWidth || top > height - regionHeight) fail();
                boolean hasLocalColorTable = (packed & 128) != 0;
                if (!hasGlobalColorTable && !hasLocalColorTable) fail();
                if (hasLocalColorTable) skipColorTable(packed);
                int minimumCodeSize = readByte();
                if (minimumCodeSize < 2 || minimumCodeSize > 8) fail();
                skipSubBlocks();
            } else {
                fail();
            }
        }
        // Running out of bytes without reaching the 59 marker is invalid; the return after this is
        // never reached because fail always throws.
        fail();
        return 0;
    }

    public final void skipColorTable(int packed) {
        // Shift binds looser than +, so low bits of 7 give 1 << 8 = 256 entries, and 768 bytes are
        // skipped.
        int tableSize = 1 << (packed & 7) + 1;
        skipBytes(tableSize * 3);
    }

    public final void skipSubBlocks() {
        while (true) {
            int size = readByte();
            if (size == 0) return;
            skipBytes(size);
        }
    }

    public final int readByte() {
        if (position >= bytes.length) fail();
        return bytes[position++] & 0xff;
    }

    /**
     * Little-endian: bytes 0x10 then 0x01 give 16 | 256 = 272.
     */
    public final int readShort() {
        int first = readByte();
        int second = readByte();
        return first | (second << 8);
    }

    public final void skipBytes(int count) {
        if (count < 0 || count > bytes.length - position) fail();
        position += count;
    }

    public static void fail() {
        throw new IllegalArgumentException("GIF envelope invalid");
    }
}
