/*
 * Throws IllegalArgumentException whose message joins prefix, position and message with no
 * separators.
 */
package unnamed;

public final class ArgumentChecks {
    public static void fail(String prefix, int position, Object message) {
        throw new IllegalArgumentException(new StringBuilder(prefix).append(position).append(message).toString());
    }
}
