/*
 * MP4 descriptor with tag 5 that keeps its payload as a raw byte array. parseContent copies
 * sizeOfInstance bytes from the buffer, and equality, hash code and string form are all derived
 * from those bytes.
 */
package unnamed;

import java.io.IOException;
import org.mp4parser.boxes.iso14496.part1.objectdescriptors.Descriptor;
import java.nio.ByteBuffer;
import java.util.Arrays;

@Descriptor(tags = 5)
public class DecoderSpecificInfo extends BaseDescriptor {

    public byte[] bytes;

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;

        if (obj == null || getClass() != obj.getClass()) return false;

        DecoderSpecificInfo metadataName = (DecoderSpecificInfo) obj;

        return !Arrays.equals(bytes, metadataName.bytes) ? false : true;
    }

    @Override
    public void parseContent(ByteBuffer byteBuffer) throws IOException {
        // A size of zero reads nothing and leaves bytes as it was.
        if (sizeOfInstance > 0) {
            bytes = new byte[sizeOfInstance];
            // Advances the buffer by exactly sizeOfInstance bytes; if fewer remain, ByteBuffer
            // throws BufferUnderflowException.
            byteBuffer.get(bytes);
        }
    }

    public ByteBuffer toByteBuffer() {
        // wrap does not copy, so writes through the returned buffer change this descriptor's
        // bytes.
        return ByteBuffer.wrap(bytes);
    }

    public int getLength() {
        return bytes.length;
    }

    @Override
    public int hashCode() {
        return bytes != null ? Arrays.hashCode(bytes) : 0;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("DecoderSpecificInfo");
        sb.append("{bytes=").append(bytes == null ? "null" : org.mp4parser.tools.Hex.encodeHex(bytes));
        sb.append('}');
        return sb.toString();
    }

}
