package unnamed;

import com.alibaba.fastjson2.JSONException;

public final class ExceptionThrower {

    /**
     * Throws a FormatException whose message is the given parts concatenated in order.
     */
    public static void throwWithMessage(String baseMessage, int first, Object value, int last) {
        // Parts are joined with no separator, e.g. "bad", 1, "x", 2 gives "bad1x2".
        String message = new StringBuilder(baseMessage)
                .append(first)
                .append(value)
                .append(last)
                .toString();
        throw new JSONException(message);
    }
}
