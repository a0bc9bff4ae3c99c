package unnamed;

import kotlin.text.StringsKt;

/**
 * Text checks of the app's screens: emptiness, blankness, trimming and searching, the latter in
 * the forms with a mask that Kotlin's defaults take (a set mask bit means the default is used).
 */
public final class StringUtils {
    private StringUtils() {
    }

    public static boolean isEmpty(CharSequence text) {
        return text == null || text.length() == 0;
    }

    public static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    public static boolean isBlank(CharSequence text) {
        return text == null || StringsKt.isBlank(text);
    }

    public static CharSequence trim(CharSequence text) {
        return StringsKt.trim(text == null ? "" : text);
    }

    /** Whether text holds part; bit 2 of the mask means case is not ignored. */
    public static boolean contains(CharSequence text, CharSequence part, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.contains(text, part, (mask & 2) == 0 && ignoreCase);
    }

    public static boolean containsDefault(CharSequence text, CharSequence part, boolean ignoreCase, int mask, Object marker) {
        return contains(text, part, ignoreCase, mask, marker);
    }

    /** Index of part in text from start, or -1; bit 2 defaults start to 0, bit 4 ignoreCase to false. */
    public static int indexOf(CharSequence text, String part, int start, boolean ignoreCase, int mask, Object marker) {
        return StringsKt.indexOf(text, part, (mask & 2) != 0 ? 0 : start, (mask & 4) == 0 && ignoreCase);
    }
}
