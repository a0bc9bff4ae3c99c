/*
 * Adapts a java.util.Random to Kotlin's Random API by returning it from getImpl, which
 * AbstractPlatformRandom draws from.
 */
package unnamed;

import java.io.Serializable;
import java.util.Random;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RandomWrapper extends kotlin.random.AbstractPlatformRandom implements Serializable {

    public static final Companion DEFAULT = new Companion(null);
    private static final long serialVersionUID = 0L;
    private final Random impl;

    public RandomWrapper(Random impl) {
        this.impl = impl;
    }

    @Override
    public Random getImpl() {
        return this.impl;
    }

    /**
     * Companion has no members; the marker constructor just delegates to the plain one.
     */
    public static final class Companion {
        public Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

}
