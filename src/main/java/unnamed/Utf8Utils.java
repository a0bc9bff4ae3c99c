/*
 * Measures strings in UTF-8 bytes, with null counting as zero, and cuts a string to the longest
 * character prefix that fits a byte limit.
 */
package unnamed;

import kotlin.text.Charsets;

import okio.ByteString;

public final class Utf8Utils {

    public static final String truncateUtf8(String str, int maxBytes) {
        if (utf8Size(str) <= maxBytes) {
            return str;
        }
        int high = str.length();
        int low = 0;
        // Binary search for the longest prefix that fits into maxBytes
        while (low < high) {
            // Rounding up keeps low moving. For "aé" with limit 2, mid 1 fits (low 1), and mid 2
            // needs 3 bytes (high 1), giving "a".
            int mid = (low + high + 1) / 2;
            if (utf8Size(str.substring(0, mid)) <= maxBytes) {
                low = mid;
            } else {
                high = mid - 1;
            }
        }
        return str.substring(0, low);
    }

    public static final int utf8Size(String str) {
        if (str == null) {
            return 0;
        }
        return ByteString.Companion.encodeString(str, Charsets.UTF_8).size();
    }
}
