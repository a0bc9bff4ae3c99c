/*
 * Throws IllegalArgumentException with prefix and both values joined with no separators.
 */
package unnamed;

public final class ArgumentErrors3 {
    public static void fail(String prefix, Object first, Object second) {
        throw new IllegalArgumentException(prefix + first + second);
    }
}
