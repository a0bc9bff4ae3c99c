package unnamed;

public final class EncodingKt {
    public static final byte parseByte(String string, Radix radix) {
        return ByteConverter.unwrap(NumberCodec.decodeByte(string, radix));
    }

    /**
     * Bit 0 of the mask marks an omitted radix, which then takes the default. The trailing Object
     * is not read.
     */
    public static byte parseByte$default(String string, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.parseByte(string, radix);
    }

    public static final byte[] parseByteArray(String string, Radix radix) {
        return ByteStrings.toByteArray(NumberCodec.decodeBytes(string, radix));
    }

    public static byte[] parseByteArray$default(String string, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.parseByteArray(string, radix);
    }

    public static final int parseInt(String string, Radix radix) {
        return IntConverter.unwrap(NumberCodec.decodeInt(string, radix));
    }

    public static int parseInt$default(String string, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.parseInt(string, radix);
    }

    public static final short parseShort(String string, Radix radix) {
        return ShortConverter.unwrap(NumberCodec.decodeShort(string, radix));
    }

    public static short parseShort$default(String string, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.parseShort(string, radix);
    }

    public static final long parseLong(String string, Radix radix) {
        return LongConverter.unwrap(NumberCodec.decodeLong(string, radix));
    }

    public static long parseLong$default(String string, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.parseLong(string, radix);
    }

    public static final String formatByteRange(byte[] byArray, int n, int n2, Radix radix) {
        return NumberCodec.encodeByteRange(byArray, n, n2, radix);
    }

    /**
     * Mask bits stand for omitted arguments: bit 0 sets the first index to 0, bit 1 sets the
     * second index to the array length, and bit 2 uses the default radix. For example, mask 3
     * formats from 0 to the array length.
     */
    public static String formatByteRange$default(byte[] byArray, int n, int n2, Radix radix, int n3, Object object) {
        if ((n3 & 1) != 0) {
            n = 0;
        }
        if ((n3 & 2) != 0) {
            n2 = ByteStrings.lengthOf(byArray);
        }
        if ((n3 & 4) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.formatByteRange(byArray, n, n2, radix);
    }

    public static final String formatByte(byte b, Radix radix) {
        return NumberCodec.encodeByte(b, radix);
    }

    public static String formatByte$default(byte by, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.formatByte(by, radix);
    }

    public static final String formatBytes(byte[] byArray, Radix radix) {
        return NumberCodec.encodeBytes(byArray, radix);
    }

    public static String formatBytes$default(byte[] byArray, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.formatBytes(byArray, radix);
    }

    public static final String formatShort(short s, Radix radix) {
        return NumberCodec.encodeShort(s, radix);
    }

    public static String formatShort$default(short s, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.formatShort(s, radix);
    }

    public static final String formatInt(int n, Radix radix) {
        return NumberCodec.encodeInt(n, radix);
    }

    public static String formatInt$default(int n, Radix radix, int n2, Object object) {
        if ((n2 & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.formatInt(n, radix);
    }

    public static final String formatLong(long l, Radix radix) {
        return NumberCodec.encodeLong(l, radix);
    }

    public static String formatLong$default(long l, Radix radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = Radix.Companion.getDefault();
        }
        return EncodingKt.formatLong(l, radix);
    }
}
