/*
 * Runs the stored task once per subscription and reports either completion with no value or the
 * error the task threw. call() runs the same task synchronously and returns null.
 */
package unnamed;

import io.reactivex.Maybe;
import io.reactivex.MaybeObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.Callable;

/**
 * Runs a Runnable on subscription and signals completion or the error it threw.
 */
public final class RunnableCompletable<T> extends Maybe<T> implements Callable<T> {
    public final Runnable task;

    public RunnableCompletable(Runnable task) {
        this.task = task;
    }

    @Override
    public T call() throws Exception {
        task.run();
        return null;
    }

    @Override
    public void subscribeActual(MaybeObserver<? super T> observer) {
        // The observer gets a fresh disposable before the task runs; if it disposes during
        // onSubscribe, the task is skipped entirely.
        final Disposable disposable = Disposables.empty();
        observer.onSubscribe(disposable);
        if (disposable.isDisposed()) {
            return;
        }
        try {
            task.run();
        } catch (Throwable e) {
            // Fatal errors are rethrown here rather than delivered to the observer.
            Exceptions.throwIfFatal(e);
            // An error raised after disposal goes to RxJavaPlugins.onError instead of being dropped.
            if (!disposable.isDisposed()) {
                observer.onError(e);
            } else {
                RxJavaPlugins.onError(e);
            }
            return;
        }
        // Disposal while the task was running suppresses onComplete.
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
