/*
 * Sample-group entry of type sync, packed into one byte: two reserved bits on top and six bits of
 * nalUnitType below.
 */
package unnamed;

import java.nio.Buffer;
import java.nio.ByteBuffer;

public class SyncSampleEntry extends org.mp4parser.boxes.samplegrouping.GroupEntry {
    public static final String TYPE = "sync";
    public int reserved; //2bit
    public int nalUnitType; //6bit

    @Override
    public String getType() {
        return TYPE;
    }

    @Override
    public void parse(ByteBuffer byteBuf) {
        int tmp = Mp4Buffers.readUInt8(byteBuf);
        // For byte 0x45, the top bits 01 give reserved 1 and the low bits 000101 give nalUnitType
        // 5.
        reserved = (tmp & 0xC0) >> 6;
        nalUnitType = tmp & 0x3F;
    }

    public int getNalUnitType() {
        return nalUnitType;
    }

    public int getReserved() {
        return reserved;
    }

    public void setNalUnitType(int nalUnitType) {
        this.nalUnitType = nalUnitType;
    }

    public void setReserved(int reserved) {
        this.reserved = reserved;
    }

    @Override
    public ByteBuffer get() {
        ByteBuffer byteBuffer = ByteBuffer.allocate(1);
        // Reverses parse: reserved 1 and nalUnitType 5 give 64 + 5 = 69, which is byte 0x45. To
        // round-trip, nalUnitType must stay within 0 to 63 and reserved within 0 to 3.
        org.mp4parser.tools.IsoTypeWriter.writeUInt8(byteBuffer, nalUnitType + (reserved << 6)); //8bit
        // Rewound so that readers start at the written byte.
        return (ByteBuffer) ((Buffer) byteBuffer).rewind();

    }

    @Override
    public String toString() {
        return "SyncSampleEntry{" +
                "reserved=" + reserved +
                ", nalUnitType=" + nalUnitType +
                '}';
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        SyncSampleEntry that = (SyncSampleEntry) o;

        if (nalUnitType != that.nalUnitType) return false;
        return reserved == that.reserved;

    }

    @Override
    public int hashCode() {
        int result = reserved;
        result = 31 * result + nalUnitType;
        return result;
    }
}
