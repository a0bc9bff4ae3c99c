package unnamed;

import com.alibaba.fastjson2.JSONException;

public final class ExceptionUtil2 {
    /**
     * Never returns normally. The message is prefix followed by first and then second, with cause
     * attached.
     */
    public static void throwWithMessage(String prefix, Object first, Object second, Throwable cause) {
        throw new JSONException(new StringBuilder(prefix).append(first).append(second).toString(), cause);
    }
}
