/*
 * Static helpers that decode MP4-style fields from a ByteBuffer: unsigned integers of 8 to 64
 * bits, fixed-point numbers, four-character codes, packed language codes and strings. Each call
 * consumes exactly the bytes it decodes and moves the buffer position forward. A short buffer
 * makes get throw BufferUnderflowException. Most readers build values byte by byte. readUInt32
 * uses getInt and so follows the buffer's byte order.
 */
package unnamed;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;

public final class Mp4Buffers {
    public static int toUnsigned(byte value) {
        // Maps a signed byte onto 0..255; for example -1 becomes 255 and 127 stays 127.
        return value < 0 ? value + 256 : value;
    }


    public static String readFourCc(ByteBuffer data) {
        byte[] buffer = new byte[4];
        data.get(buffer);
        try {
            return new String(buffer, "ISO-8859-1");
        } catch (UnsupportedEncodingException e) {
            ExceptionUtil.rethrow(e);
            return null;
        }
    }


    public static double readFixedPoint0230(ByteBuffer data) {
        byte[] buffer = new byte[4];
        data.get(buffer);
        // Big-endian assembly into a signed int; dividing by 2^30 leaves 2 integer bits, so bytes
        // 40 00 00 00 give 0x40000000 / 2^30 = 1.0.
        int address = ((buffer[0] << 24) & -16777216) | ((buffer[1] << 16) & 16711680) | ((buffer[2] << 8) & 65280) | (buffer[3] & 255);
        return address / 1.073741824E9D;
    }

    public static double readFixedPoint1616(ByteBuffer data) {
        byte[] buffer = new byte[4];
        data.get(buffer);
        // Bytes 00 01 80 00 give 98304, and 98304 / 65536 = 1.5.
        int address = ((buffer[0] << 24) & -16777216) | ((buffer[1] << 16) & 16711680) | ((buffer[2] << 8) & 65280) | (buffer[3] & 255);
        return address / 65536.0D;
    }

    public static float readFixedPoint88(ByteBuffer data) {
        byte[] buffer = new byte[2];
        data.get(buffer);
        // The short cast keeps the sign: bytes 01 80 give 384 / 256 = 1.5, while FF 00 give -256 /
        // 256 = -1.0.
        short address = (short) (((buffer[0] << 8) & '\uff00') | (buffer[1] & 255));
        return address / 256.0F;
    }


    // Three 5-bit letters packed into 16 bits, each offset by 0x60
    public static String readIso639(ByteBuffer data) {
        int code = readUInt16(data);
        int[] chars = new int[3];
        for (int i = 0; i < 3; i++) {
            // Shifts of 10, 5 and 0 pick each letter; "eng" is stored as 5575 (0x15C7), and (5575
            // >> 10) & 31 = 5, plus 96, gives 'e'.
            chars[i] = ((code >> 5 * (2 - i)) & 31) + 96;
        }
        StringBuilder builder = new StringBuilder();
        for (int aChar : chars) {
            builder.append((char) aChar);
        }
        return builder.toString();
    }

    public static int readUInt16(ByteBuffer data) {
        // High byte first; 01 02 gives 258.
        return ((toUnsigned(data.get())) << 8) + toUnsigned(data.get());
    }

    public static int readUInt16LittleEndian(ByteBuffer data) {
        // Low byte first; 01 02 gives 513.
        return toUnsigned(data.get()) + (toUnsigned(data.get()) << 8);
    }

    public static int readUInt24(ByteBuffer data) {
        // Two high bytes, then the low one; 01 02 03 gives 66051.
        return (readUInt16(data) << 8) + toUnsigned(data.get());
    }

    public static long readUInt32(ByteBuffer data) {
        int i = data.getInt();
        // Adding 2^32 reinterprets a negative int as unsigned, so -1 becomes 4294967295.
        return i >= 0 ? i : (long) i + 4294967296L;
    }

    public static long readUInt32LittleEndian(ByteBuffer data) {
        // Each byte is widened to long before shifting, so a top byte of 0x80 or more adds a
        // positive value instead of turning the sum negative.
        return (toUnsigned(data.get())) + ((long) (toUnsigned(data.get())) << 8) + ((long) (toUnsigned(data.get())) << 16) + ((long) (toUnsigned(data.get())) << 24);
    }

    public static long readUInt48(ByteBuffer data) {
        // The 16 high bits shifted by 32 fill bits 32 to 47, and the following 32-bit value is
        // added below them.
        long high = ((long) readUInt16(data)) << 32;
        if (high >= 0) {
            return high + readUInt32(data);
        } else {
            ErrorUtil.fail("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
            return 0;
        }
    }

    public static long readUInt64(ByteBuffer data) {
        long result = readUInt32(data) << 32;

        // A first word with its top bit set makes the shifted value negative, and that case goes
        // to ErrorUtil.fail.
        if (result >= 0) {
            return result + readUInt32(data);
        } else {
            ErrorUtil.fail("I don't know how to deal with UInt64! long is not sufficient and I don't want to use BigInt");
            return 0;
        }
    }

    public static int readUInt8(ByteBuffer data) {
        return toUnsigned(data.get());
    }

    public static String readFixedLengthString(ByteBuffer data, int byteCount) {
        byte[] buffers = new byte[byteCount];
        data.get(buffers);
        return org.mp4parser.tools.Utf8.convert(buffers);
    }

    public static String readZeroTerminatedString(ByteBuffer data) {
        ByteArrayOutputStream charBuffer = new ByteArrayOutputStream();
        byte nextByte;
        // Reads up to and including the zero byte, which is consumed but not kept; a buffer with
        // no zero byte ends in BufferUnderflowException.
        while ((nextByte = data.get()) != 0) {
            charBuffer.write(nextByte);
        }
        return org.mp4parser.tools.Utf8.convert(charBuffer.toByteArray());
    }
}
