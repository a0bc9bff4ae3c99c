package unnamed;

import java.util.concurrent.Callable;

/**
 * Runs a Runnable on subscription and signals completion or the error it threw.
 */
public final class RunnableCompletable<T> extends Observable3<T> implements Callable<T> {
    public final Runnable task;

    public RunnableCompletable(Runnable task) {
        this.task = task;
    }

    @Override
    public T call() throws Exception {
        task.run();
        // Runs the task synchronously on the calling thread and always returns null.
        return null;
    }

    @Override
    public void subscribeActual(ValueObserver<? super T> observer) {
        final DisposableResource disposable = Disposables2.empty();
        observer.onSubscribe(disposable);
        // The downstream may dispose inside onSubscribe, and then the task never runs.
        if (disposable.isDisposed()) {
            return;
        }
        try {
            task.run();
        } catch (Throwable e) {
            ErrorChecks.throwIfFatal(e);
            // An error raised after disposal goes to RxPlugins.onError instead of being dropped.
            if (!disposable.isDisposed()) {
                observer.onError(e);
            } else {
                RxPlugins.onError(e);
            }
            return;
        }
        // Completion is not signalled if the observer disposed while the task ran.
        if (!disposable.isDisposed()) {
            observer.onComplete();
        }
    }
}
