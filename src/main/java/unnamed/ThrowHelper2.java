package unnamed;

import com.alibaba.fastjson2.JSONException;

/**
 * 拼接消息后抛出 JSONException。
 */
public final class ThrowHelper2 {
    /**
     * Always throws JSONException, with extra appended directly to the message.
     */
    public static void throwWithMessage(String message, Object extra) {
        throw new JSONException(new StringBuilder(message).append(extra).toString());
    }
}
