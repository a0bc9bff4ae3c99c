package unnamed;

import java.util.concurrent.Callable;

/**
 * Emits b's single result to each subscriber. A null result becomes an error.
 */
public final class nz8<T> extends jx8<T> implements Callable<T> {
    public final Callable<? extends T> b;

    public nz8(Callable<? extends T> callable) {
        this.b = callable;
    }

    @Override
    public void subscribeActual(h39<? super T> observer) {
        ax2 deferredScalarDisposable = new ax2<>(observer);
        observer.onSubscribe(deferredScalarDisposable);
        // Disposed before subscribing finishes, so b is never called.
        if (deferredScalarDisposable.isDisposed()) {
            return;
        }
        Object call;
        try {
            call = do8.g(b.call(), "Callable returned null");
        } catch (Throwable th) {
            kr3.b(th);
            if (deferredScalarDisposable.isDisposed()) {
                // Once disposed, the error goes to yfb.Y instead of the observer.
                yfb.Y(th);
            } else {
                observer.onError(th);
            }
            return;
        }
        deferredScalarDisposable.b(call);
    }

    @Override // java.util.concurrent.Callable
    public T call() throws Exception {
        // Same null check as subscribeActual, but with its own message.
        T call = b.call();
        return do8.g(call, "The callable returned a null value");
    }
}
