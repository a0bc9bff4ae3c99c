package unnamed;

import com.alibaba.fastjson2.JSONException;

public final class ThrowHelper {
    /**
     * Always throws. value is appended to format, not substituted: ("bad: ", 3) gives "bad: 3".
     */
    public static void throwWithMessage(String format, Object value) {
        throw new JSONException(new StringBuilder(format).append(value).toString());
    }

    /** Always throws fastjson2's JSONException with the reader's message. */
    public static void throwError(String message) {
        throw new JSONException(message);
    }
}
