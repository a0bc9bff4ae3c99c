/*
 * MP4 "stsd" box that is also a container: after its header come a version byte, three flag bytes
 * and a four-byte entry count, followed by the child boxes. Parsing reads those eight bytes and
 * hands the rest to the container parser. Writing works out the count again from the current
 * children.
 */
package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class SampleDescriptionBox extends org.mp4parser.support.AbstractContainerBox implements org.mp4parser.FullBox {

    public static final String TYPE = "stsd";

    public int version;
    public int flags;

    public SampleDescriptionBox() {
        super(TYPE);
    }

    @Override
    public void getBox(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        // Eight bytes: one for the version, three for the flags and four for the entry count.
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        org.mp4parser.tools.IsoTypeWriter.writeUInt8(byteBuffer, version);
        org.mp4parser.tools.IsoTypeWriter.writeUInt24(byteBuffer, flags);

        org.mp4parser.tools.IsoTypeWriter.writeUInt32(byteBuffer, getBoxes().size());
        // The rewind lets the channel write from position 0 after the puts have advanced the
        // buffer.
        writableByteChannel.write((ByteBuffer) byteBuffer.rewind());
        writeContainer(writableByteChannel);
    }

    @Override
    public void parse(java.nio.channels.ReadableByteChannel dataSource, ByteBuffer header, long contentSize, org.mp4parser.BoxParser boxParser) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        dataSource.read(byteBuffer);
        byteBuffer.rewind();
        // The entry count in bytes 4 to 7 is not stored; it is recomputed from the children when
        // the box is written.
        version = Mp4Buffers.readUInt8(byteBuffer);
        flags = Mp4Buffers.readUInt24(byteBuffer);
        // Subtracts the eight bytes already read so that the container parser sees only the child
        // boxes.
        initContainer(dataSource, contentSize - 8, boxParser);
    }

    public int getFlags() {
        return flags;
    }

    public long getSize() {
        // For 100 bytes of children in a small box, the size is 8 + 100 + 8 = 116; the first 8 is
        // the version, flags and count.
        long contentSize = getContainerSize();
        // Header is 8 bytes for small boxes, 16 for large ones.
        return 8 + contentSize + (contentSize + 16 < (1L << 32) && !largeBox ? 8 : 16);
    }

    public int getVersion() {
        return version;
    }

    /**
     * Gets the first sample entry.
     *
     * @return the first sample entry, or null if there is none.
     */
    public org.mp4parser.boxes.sampleentry.SampleEntry getFirstSampleEntry() {
        // Returns the first child that is a org.mp4parser.boxes.sampleentry.SampleEntry.
        for (org.mp4parser.boxes.sampleentry.SampleEntry entry : getBoxes(org.mp4parser.boxes.sampleentry.SampleEntry.class)) {
            // Returns on the first match, so later entries are never examined.
            return entry;
        }
        return null;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }

    public void setVersion(int version) {
        this.version = version;
    }
}
