/*
 * Reads an InputStream one bit at a time, most significant bit first, holding the current byte and
 * one byte of look-ahead. The look-ahead lets it find the final stop bit and read across a byte
 * boundary. bitPosition counts the bits already used from current, from 0 to 8. At 8 the advance
 * waits for the next read, and advanceByte then shifts next into current, fetches a new next and
 * counts the step for getStreamPosition.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;
import org.mp4parser.muxer.tracks.h264.parsing.CharCache;

public class BitReader {
    /**
     * Both hold the values read() returned, so -1 in either one marks the end of the stream.
     */
    public int current;
    public int next;
    public int bitPosition;
    public InputStream input;
    public CharCache trace = new CharCache(50);

    /**
     * Shared by all readers, and only readBit increments it.
     */
    public static int totalBitsRead = 0;
    private long bytesAdvanced = 0;
    /**
     * Bits used overall: for example, 2 bytes advanced with bitPosition 3 gives 19.
     */
    public  long getStreamPosition() { return (bytesAdvanced * 8) + this.bitPosition; }
    public int getBitPosition() { return this.bitPosition; }
    public boolean isByteAligned() { return bitPosition % 8 == 0; }

    public BitReader(InputStream input) throws IOException {
        this.input = input;
        this.current = input.read();
        this.next = input.read();
    }


    public boolean hasMoreBits() throws IOException {
        boolean hasMoreBits = true;
        if (this.bitPosition == 8) {
            this.advanceByte();
        }

        // With bitPosition 3, nextMask is 0x10 and remaining keeps the low five bits. The test
        // below sees 0x10 only when bit 3 is set and every later bit is zero.
        int nextMask = 1 << 7 - this.bitPosition;
        int remaining = this.current & (nextMask << 1) - 1;
        // the last byte ends at a single set bit followed by zeros
        if (remaining == nextMask && this.next == -1) {
            hasMoreBits = false;
        }

        if (this.current == -1) {
            hasMoreBits = false;
        }

        return hasMoreBits;
    }

    /*
    Right now it only reads up to 8 bits
     */
    public  int readBits(int n) throws IOException {
        if(n > 8) {
            Preconditions5.fail("N should be less then 8");
            return  0;
        }

        int val = 0;

        if(this.bitPosition == 8) {
            this.advanceByte();
            if(this.current == -1) {
                return  -1;
            }
        }

        // bitPosition is left unchanged, so the next read returns the same bits again. The unread
        // bits of current come before the eight bits of next, so a read can cross into the next
        // byte.
        int[] tempBits = new int[16 - bitPosition];
        int i = 0;
        for (int out = bitPosition; out < 8; ++out) {
            tempBits[i] = (this.current >> 7 - out) & 1;
            i += 1;
        }

        for (int out = 0; out < 8; ++out) {
            tempBits[i] = (this.next >> 7 - out) & 1;
            i += 1;
        }

        for(i = 0; i < n; i++) {
            val = ((val << 1) | tempBits[i]);
        }

        return  val;
    }

    public final void advanceByte() throws IOException {
        this.current = this.next;
        this.next = this.input.read();
        this.bitPosition = 0;
        this.bytesAdvanced++;
    }

    public void flush() throws IOException {

    }
    public int readBit() throws IOException {
        if(this.bitPosition == 8) {
            this.advanceByte();
            if(this.current == -1) {
                return -1;
            }
        }

        int result =  (this.current >> 7 - this.bitPosition) & 1;
        this.bitPosition++;
        trace.append( result == 0 ? '0' : '1');
        totalBitsRead++;
        return result;
    }

    public boolean readFlag() throws IOException {
        return this.readBit() == 1;
    }

    public long readLongBits(int n) throws IOException {
        int bit;
        long result = 0L;

        if(n > 64) {
            Preconditions5.fail("Can not readByte more then 64 bit");
            return  0;
        }
        for (int i = 0; i < n;i ++) {
            bit = this.readBit();
           result = (result << 1) | bit;
        }
        return result;
    }

    /**
     * Drops the rest of a partly read byte, then returns the next whole byte and moves past it.
     * For example, at bitPosition 3 it discards five bits.
     */
    public int readAlignedByte() throws IOException {
        if (this.bitPosition > 0) {
            this.advanceByte();
        }

        int b = this.current;
        this.advanceByte();
        return b;
    }

    public long readRemainingBits() throws IOException {
        // At bitPosition 8 this reads zero bits and returns 0 without advancing.
        return this.readLongBits(8 - this.bitPosition);
    }
}
