/*
 * Thin wrappers over Kotlin's LazyKt.lazy factories that dereference each required argument first,
 * so a null fails with NullPointerException before any Lazy is built.
 */
package unnamed;

import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public class LazyFactoryKt {
    public static <T> Lazy<T> lazy(Function0<? extends T> callback2) {
        callback2.getClass();
        return LazyKt.lazy(callback2);
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode lazyThreadSafetyMode, Function0<? extends T> callback2) {
        lazyThreadSafetyMode.getClass();
        callback2.getClass();
        // Each mode picks its own holder.
        return LazyKt.lazy(lazyThreadSafetyMode, callback2);
    }

    /**
     * Delegates to the mode-taking lazy overload, so the same null checks apply.
     */
    public static <T> Lazy<T> lazyByMode(LazyThreadSafetyMode lazyThreadSafetyMode, Function0<? extends T> callback2) {
        return lazy(lazyThreadSafetyMode, callback2);
    }

    /**
     * The lock object is never dereferenced, so it may be null; Kotlin then synchronizes on the
     * Lazy itself.
     */
    public static final <T> Lazy<T> lazy(Object object, Function0<? extends T> callback2) {
        callback2.getClass();
        return LazyKt.lazy(object, callback2);
    }
}
