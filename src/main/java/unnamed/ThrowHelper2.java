package unnamed;

/**
 * 拼接消息后抛出 FormatException。
 */
public final class ThrowHelper2 {
    /**
     * Always throws FormatException, with extra appended directly to the message.
     */
    public static void throwWithMessage(String message, Object extra) {
        throw new FormatException(new StringBuilder(message).append(extra).toString());
    }
}
