/*
 * Exposes one eagerly built instance through INSTANCE and nothing else.
 */
package unnamed;

public final class Singletons {
    public static final Singletons INSTANCE = new Singletons();
}
