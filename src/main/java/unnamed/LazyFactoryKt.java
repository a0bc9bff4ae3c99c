package unnamed;

import kotlin.LazyThreadSafetyMode;
import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public class LazyFactoryKt {
    public static <T> Lazy<T> lazy(Function0<? extends T> callback2) {
        // getClass only forces a NullPointerException on null arguments before any holder is
        // built.
        callback2.getClass();
        return new SynchronizedLazy<>(callback2, null, 2, null);
    }

    public static <T> Lazy<T> lazy(LazyThreadSafetyMode lazyThreadSafetyMode, Function0<? extends T> callback2) {
        lazyThreadSafetyMode.getClass();
        callback2.getClass();
        // Each mode picks its own holder. The default branch returns null only if unreachable
        // returns.
        switch (lazyThreadSafetyMode) {
            case SYNCHRONIZED:
                return new SynchronizedLazy<>(callback2, null, 2, null);
            case PUBLICATION:
                return new PublicationLazy<>(callback2);
            case NONE:
                return new LazyValue<>(callback2);
            default:
                ExceptionsKt.unreachable();
                return null;
        }
    }

    public static final <T> Lazy<T> lazy(Object object, Function0<? extends T> callback2) {
        callback2.getClass();
        return new SynchronizedLazy<>(callback2, object);
    }
}
