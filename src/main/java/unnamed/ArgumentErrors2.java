/*
 * Builds a message by appending string, lower, value and upper with no separators and throws it as
 * an IllegalArgumentException, so ("range ", 1, 5, 3) gives "range 153".
 */
package unnamed;

public final class ArgumentErrors2 {
    public static void throwIllegalArgument(final String string , final int lower , final Object value , final int upper) {
        StringBuilder sb = new StringBuilder(string);
        sb.append(lower);
        sb.append(value);
        sb.append(upper);
        throw new IllegalArgumentException(sb.toString());
    }
}
