package unnamed;

public final class ThrowHelper {
    /**
     * Always throws. value is appended to format, not substituted: ("bad: ", 3) gives "bad: 3".
     */
    public static void throwWithMessage(String format, Object value) {
        throw new WrappedException(new StringBuilder(format).append(value).toString());
    }
}
