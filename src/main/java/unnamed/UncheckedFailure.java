/*
 * Throws RuntimeException with obj.toString() as its message. A null obj throws
 * NullPointerException instead.
 */
package unnamed;

public final class UncheckedFailure {
    public static void fail(final Object obj) {
        throw new RuntimeException(obj.toString());
    }
}
