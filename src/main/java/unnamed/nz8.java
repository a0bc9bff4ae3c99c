package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.observers.DeferredScalarDisposable;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Emits callable's single result to each subscriber. A null result becomes an error.
 */
public final class nz8<T> extends Observable<T> implements Callable<T> {
    public final Callable<? extends T> callable;

    public nz8(Callable<? extends T> callable) {
        this.callable = callable;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        DeferredScalarDisposable deferredScalarDisposable = new DeferredScalarDisposable<>(observer);
        observer.onSubscribe(deferredScalarDisposable);
        // Disposed before subscribing finishes, so callable is never called.
        if (deferredScalarDisposable.isDisposed()) {
            return;
        }
        Object call;
        try {
            call = ObjectHelper.requireNonNull(callable.call(), "Callable returned null");
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            if (deferredScalarDisposable.isDisposed()) {
                // Once disposed, the error goes to RxJavaPlugins.onError instead of the observer.
                RxJavaPlugins.onError(th);
            } else {
                observer.onError(th);
            }
            return;
        }
        deferredScalarDisposable.complete(call);
    }

    @Override // java.util.concurrent.Callable
    public T call() throws Exception {
        // Same null check as subscribeActual, but with its own message.
        T call = callable.call();
        return ObjectHelper.requireNonNull(call, "The callable returned a null value");
    }
}
