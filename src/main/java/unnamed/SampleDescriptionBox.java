package unnamed;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.WritableByteChannel;

public class SampleDescriptionBox extends AbstractContainerBox implements FullBox {

    public static final String TYPE = "stsd";

    public int version;
    public int flags;

    public SampleDescriptionBox() {
        super(TYPE);
    }

    @Override
    public void write(WritableByteChannel writableByteChannel) throws IOException {
        writableByteChannel.write(getHeader());
        // Eight bytes: version (1), flags (3), then entry count (4).
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        ByteWriter.writeUInt8(byteBuffer, version);
        ByteWriter.writeUInt24(byteBuffer, flags);

        // The count comes from the child boxes, so it matches what writeContainer emits.
        ByteWriter.writeUInt32(byteBuffer, getBoxes().size());
        writableByteChannel.write((ByteBuffer) byteBuffer.rewind());
        writeContainer(writableByteChannel);
    }

    @Override
    public void parse(BoxDataSource dataSource, ByteBuffer header, long contentSize, BoxParser boxParser) throws IOException {
        ByteBuffer byteBuffer = ByteBuffer.allocate(8);
        // Reads version, flags and count. The count is skipped, and children fill contentSize
        // minus 8.
        dataSource.read(byteBuffer);
        byteBuffer.rewind();
        version = Mp4Buffers.readUInt8(byteBuffer);
        flags = Mp4Buffers.readUInt24(byteBuffer);
        parseContainer(dataSource, contentSize - 8, boxParser);
    }

    public int getFlags() {
        return flags;
    }

    public long getSize() {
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
    public SampleEntry getFirstSampleEntry() {
        // Returns the first child that is a SampleEntry.
        for (SampleEntry entry : getBoxesOfType(SampleEntry.class)) {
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
