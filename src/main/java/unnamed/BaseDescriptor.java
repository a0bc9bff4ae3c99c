package unnamed;

import java.io.IOException;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.Descriptor;
import java.nio.ByteBuffer;

/**
 * Abstract base class for descriptors made of a tag, a variable-length
 * size field and the payload.
 */
@Descriptor(tags = 0)
public abstract class BaseDescriptor {
    public int tag;
    public int sizeOfInstance;
    public int sizeOfLengthBytes;

    /**
     * Called by the parsing process to read binary content and initialize
     * the field within this class.
     *
     * @param tag        identifier for the object
     * @param byteBuffer the input to be parsed.
     * @throws IOException if the data cannot be parsed into members
     */
    public final void parse(int tag, ByteBuffer byteBuffer) throws IOException {
        this.tag = tag;
        int sizeOfInstance;
        // Counts the length bytes read, including the first.
        int i = 1;
        int l = org.mp4parser.tools.IsoTypeReader.readUInt8(byteBuffer);
        sizeOfInstance = l & 0x7F;
        // the size is stored in 7-bit groups; a set high bit means another byte follows
        while (l >>> 7 == 1) {
            // Checked before the shift: a value above Integer.MAX_VALUE >>> 7 would overflow after
            // seven more bits. Example: bytes 0x81 0x00 give (1 << 7) | 0 = 128 with two length
            // bytes.
            if (sizeOfInstance > (Integer.MAX_VALUE >>> 7)) {
                throw new IOException("Descriptor size field exceeds supported range");
            }
            i++;
            l = org.mp4parser.tools.IsoTypeReader.readUInt8(byteBuffer);
            sizeOfInstance = (sizeOfInstance << 7) | (l & 0x7F);
        }
        this.sizeOfInstance = sizeOfInstance;
        this.sizeOfLengthBytes = i;
        // The slice starts at the payload, so parseContent sees only these bytes and cannot move
        // the outer buffer.
        ByteBuffer bb = byteBuffer.slice();
        // Rejects a size larger than the bytes left before any payload is read.
        if (sizeOfInstance < 0 || sizeOfInstance > bb.remaining()) {
            throw new IOException("Descriptor size " + sizeOfInstance
                + " exceeds remaining " + bb.remaining() + " bytes");
        }
        bb.limit(sizeOfInstance);
        parseContent(bb);
        // The outer buffer advances by the full declared size, however much parseContent consumed.
        byteBuffer.position(byteBuffer.position() + sizeOfInstance);
    }

    public abstract void parseContent(ByteBuffer bb) throws IOException;

    public int getTotalSize() {
        // Payload plus one tag byte plus the length bytes, e.g. 128 + 1 + 2 = 131.
        return sizeOfInstance + 1 + sizeOfLengthBytes;
    }

    /**
     * @return the number of bytes which were required to describe the size of this Descriptor
     */
    public int getSizeOfLengthBytes() {
        return sizeOfLengthBytes;
    }

    /**
     * @return the calculated size of this descriptor not including the header (tag and length) size
     * but only the payload size.
     */
    public int getSizeOfInstance() {
        return sizeOfInstance;
    }

    public int getTag() {
        return tag;
    }

    @Override
    public String toString() {
        return "BaseDescriptor" +
            "{tag=" + tag +
            ", sizeOfInstance=" + sizeOfInstance +
            '}';
    }
}
