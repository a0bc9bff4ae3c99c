/*
 * Java-callable wrappers over Kotlin's hex extension functions. The parse methods turn hex text
 * into a byte, short, int, long or byte array, and the format methods turn those values or a
 * byte-array range into hex text, each under a given HexFormat. Each $default variant mirrors a
 * Kotlin default-argument call: bits in the mask int say which trailing arguments were omitted.
 * Those arguments get their defaults before the call delegates to the plain method, and the final
 * Object argument is ignored.
 */
package unnamed;

import kotlin.text.HexExtensionsKt;
import kotlin.text.HexFormat;

// Kotlin's hex parsing and formatting of the unsigned types (Radix is HexFormat, NumberCodec HexExtensionsKt); the
// unsigned wrappers' constructor-impl is the value itself and getSize-impl the array's length, JVM names Java can't write.
public final class EncodingKt {
    /**
     * Parsing follows the given HexFormat's rules; text that does not fit them is rejected by the
     * library's parser rather than mapped to a fallback value.
     */
    public static final byte parseByte(String string, HexFormat radix) {
        return HexExtensionsKt.hexToByte(string, radix);
    }

    public static byte parseByte$default(String string, HexFormat radix, int n, Object object) {
        // Bit 1 of the mask marks the format as omitted, so it is replaced by HexFormat.Default; a
        // mask of 0 keeps the caller's format.
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.parseByte(string, radix);
    }

    /**
     * Each byte is read from a pair of hex digits, with separators and prefixes as the format
     * defines them.
     */
    public static final byte[] parseByteArray(String string, HexFormat radix) {
        return HexExtensionsKt.hexToByteArray(string, radix);
    }

    public static byte[] parseByteArray$default(String string, HexFormat radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.parseByteArray(string, radix);
    }

    public static final int parseInt(String string, HexFormat radix) {
        return HexExtensionsKt.hexToInt(string, radix);
    }

    public static int parseInt$default(String string, HexFormat radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.parseInt(string, radix);
    }

    public static final short parseShort(String string, HexFormat radix) {
        return HexExtensionsKt.hexToShort(string, radix);
    }

    public static short parseShort$default(String string, HexFormat radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.parseShort(string, radix);
    }

    public static final long parseLong(String string, HexFormat radix) {
        return HexExtensionsKt.hexToLong(string, radix);
    }

    public static long parseLong$default(String string, HexFormat radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.parseLong(string, radix);
    }

    /**
     * Formats only the bytes from index n up to n2, end exclusive.
     */
    public static final String formatByteRange(byte[] byArray, int n, int n2, HexFormat radix) {
        return HexExtensionsKt.toHexString(byArray, n, n2, radix);
    }

    public static String formatByteRange$default(byte[] byArray, int n, int n2, HexFormat radix, int n3, Object object) {
        // Each mask bit stands for one omitted argument in order: 1 the start, 2 the end, 4 the
        // format. Example: mask 6 keeps the caller's start, sets the end to byArray.length and
        // uses HexFormat.Default, so the range runs from the start to the array's end.
        if ((n3 & 1) != 0) {
            n = 0;
        }
        if ((n3 & 2) != 0) {
            n2 = byArray.length;
        }
        if ((n3 & 4) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.formatByteRange(byArray, n, n2, radix);
    }

    public static final String formatByte(byte b, HexFormat radix) {
        return HexExtensionsKt.toHexString(b, radix);
    }

    public static String formatByte$default(byte by, HexFormat radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.formatByte(by, radix);
    }

    public static final String formatBytes(byte[] byArray, HexFormat radix) {
        return HexExtensionsKt.toHexString(byArray, radix);
    }

    public static String formatBytes$default(byte[] byArray, HexFormat radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.formatBytes(byArray, radix);
    }

    public static final String formatShort(short s, HexFormat radix) {
        return HexExtensionsKt.toHexString(s, radix);
    }

    public static String formatShort$default(short s, HexFormat radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.formatShort(s, radix);
    }

    /**
     * Output width follows the value's type, not its magnitude: under the default format an int
     * gives eight digits, so 255 becomes "000000ff".
     */
    public static final String formatInt(int n, HexFormat radix) {
        return HexExtensionsKt.toHexString(n, radix);
    }

    public static String formatInt$default(int n, HexFormat radix, int n2, Object object) {
        if ((n2 & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.formatInt(n, radix);
    }

    public static final String formatLong(long l, HexFormat radix) {
        return HexExtensionsKt.toHexString(l, radix);
    }

    public static String formatLong$default(long l, HexFormat radix, int n, Object object) {
        if ((n & 1) != 0) {
            radix = HexFormat.Companion.getDefault();
        }
        return EncodingKt.formatLong(l, radix);
    }
}
