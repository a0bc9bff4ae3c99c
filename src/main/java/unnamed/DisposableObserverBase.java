package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base {@link Observer2} that keeps its upstream {@link j33} and can dispose it.
 * {@link #onStart()} is called once the upstream has been set.
 */
public abstract class DisposableObserverBase<T> implements Observer2<T>, j33 {

    public final AtomicReference<j33> disposable = new AtomicReference<j33>();

    public void onStart() {
        // default no-op
    }

    @Override
    public final void dispose() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public final boolean isDisposed() {
        // Before onSubscribe the reference is null, which does not count as disposed.
        return disposable.get() == DisposableHelper.DISPOSED;
    }

    @Override
    public final void onSubscribe(j33 d) {
        // onStart runs only when setOnce reports success.
        if (SubscriptionHelper2.setOnce(disposable, d, getClass())) {
            onStart();
        }
    }
}
