/*
 * Offers one static method whose body does nothing.
 */
package unnamed;

public final class NoOpHelper {
    public static void doNothing() {
        // no-op
    }
}
