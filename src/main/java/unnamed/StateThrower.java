package unnamed;

import com.alibaba.fastjson2.JSONException;

public final class StateThrower {

    /**
     * Always throws JSONException, with the three arguments appended to the message.
     */
    public static void throwWithDetails(String message,
            Object arg1,
            Object arg2,
            Object arg3) {
        String text = new StringBuilder(message).append(arg1).append(arg2).append(arg3).toString();

        throw new JSONException(text);
    }
}
