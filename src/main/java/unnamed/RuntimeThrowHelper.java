/*
 * Always throws an unchecked exception whose message is message, left and right joined without
 * separators, e.g. "bad ", 1, 2 gives "bad 12".
 */
package unnamed;

/**
 * 拼接消息后抛出 RuntimeException。
 */
public final class RuntimeThrowHelper {
    public static void throwFormatted(String message, Object left, Object right) {
        throw new RuntimeException(new StringBuilder(message).append(left).append(right).toString());
    }
}
