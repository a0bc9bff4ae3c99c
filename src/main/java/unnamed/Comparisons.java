/*
 * Calls compareTo on the first argument; getClass() makes a null argument fail early.
 */
package unnamed;

public final class Comparisons {
    public static final <T> int compareValues(Comparable<? super T> comparable, T other) {
        comparable.getClass();
        return comparable.compareTo(other);
    }
}
