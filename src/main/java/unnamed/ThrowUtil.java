/*
 * Always throws JSONException with cause e; the message is the prefix followed by arg1 and arg2,
 * with null shown as "null".
 */
package unnamed;

import com.alibaba.fastjson2.JSONException;

public final class ThrowUtil {
    public static void throwWithMessage(String messagePrefix0, Object arg1, Object arg2, Throwable e) {
        StringBuilder builder = new StringBuilder(messagePrefix0);
        builder.append(arg1);
        builder.append(arg2);

        String message = builder.toString();
        throw new JSONException(message, e);
    }
}
