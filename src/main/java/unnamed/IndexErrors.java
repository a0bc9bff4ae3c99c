/*
 * Throws an IndexOutOfBoundsException whose message concatenates the five arguments in order.
 */
package unnamed;

public final class IndexErrors {

    public static void throwIndexOutOfBounds(String prefix, int start, Object middle, int end, Object suffix) {
        throw new IndexOutOfBoundsException(new StringBuilder(prefix).append(start).append(middle).append(end).append(suffix).toString());
    }
}
