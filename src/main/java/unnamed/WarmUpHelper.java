/*
 * Exposes a static warmUp entry point whose body is empty.
 */
package unnamed;

public final class WarmUpHelper {

    public static void warmUp() {
    }
}
