/*
 * Wraps a Provider so that the first get() result is computed once and returned on every later
 * call, using double-checked locking on the volatile instance field. The UNINITIALIZED sentinel
 * marks the empty state, so a null result from the delegate is still cached. The provider factory
 * returns an existing DoubleCheckProvider without wrapping it again.
 */
package unnamed;

import javax.inject.Provider;

public final class DoubleCheckProvider<T> implements Provider<T>, dagger.Lazy<T> {
    public static final Object UNINITIALIZED = new Object();
    public volatile Provider<T> delegate;
    public volatile Object instance = UNINITIALIZED;

    public DoubleCheckProvider(Provider<T> delegate) {
        this.delegate = delegate;
    }

    /**
     * Providers that are already dagger.Lazy are returned as is. A null delegate is rejected by
     * checkNotNull.
     */
    public static <P extends Provider<T>, T> dagger.Lazy<T> lazy(P delegate) {
        return delegate instanceof dagger.Lazy ? (dagger.Lazy) delegate : new DoubleCheckProvider((Provider) dagger.internal.Preconditions.checkNotNull(delegate));
    }

    public static <P extends Provider<T>, T> Provider<T> provider(P delegate) {
        dagger.internal.Preconditions.checkNotNull(delegate);
        return delegate instanceof DoubleCheckProvider ? delegate : new DoubleCheckProvider(delegate);
    }

    @Override // javax.inject.Provider
    public T get() {
        Object tempInstance = this.instance;
        if (tempInstance == UNINITIALIZED) {
            synchronized (this) {
                // Reading the field again inside the lock lets a thread that waited on the monitor
                // see a value another thread already stored, instead of calling the delegate a
                // second time.
                tempInstance = this.instance;
                if (tempInstance == UNINITIALIZED) {
                    tempInstance = this.delegate.get();
                    this.instance = checkReentrant(this.instance, tempInstance);
                    // The delegate is cleared only after a successful call; if delegate.get()
                    // throws, instance stays UNINITIALIZED and the next get() retries.
                    this.delegate = null;
                }
            }
        }
        return (T) tempInstance;
    }

    private static Object checkReentrant(Object expected, Object newInstance) {
        if (expected == UNINITIALIZED) {
            return newInstance;
        }
        if (expected == newInstance) {
            return newInstance;
        }
        Errors.fail("Scoped provider was invoked recursively returning different results: " + expected + " & " + newInstance + ". This is likely due to a circular dependency.");
        return null;
    }
}
