package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Base {@link Observer2} that keeps its upstream {@link Disposable} and can dispose it.
 * {@link #onStart()} is called once the upstream has been set.
 */
public abstract class DisposableObserverBase<T> implements Observer<T>, Disposable {

    public final AtomicReference<Disposable> disposable = new AtomicReference<Disposable>();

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
    public final void onSubscribe(Disposable d) {
        // onStart runs only when setOnce reports success.
        if (EndConsumerHelper.setOnce(disposable, d, getClass())) {
            onStart();
        }
    }
}
