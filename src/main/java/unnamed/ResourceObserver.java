/*
 * Base RxJava Observer that keeps its upstream Disposable in an atomic reference, plus a
 * CompositeDisposable of extra resources torn down with it. onSubscribe accepts the first upstream
 * only and then calls onStart, while subclasses supply onNext, onError and onComplete.
 */
package unnamed;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.util.EndConsumerHelper;

import java.util.concurrent.atomic.AtomicReference;

public abstract class ResourceObserver<T> implements Observer<T>, Disposable {
    public final AtomicReference<Disposable> upstream;
    public final CompositeDisposable disposables;

    public ResourceObserver() {
        this.upstream = new AtomicReference<>();
        this.disposables = new CompositeDisposable();
    }

    public final void addResource(Disposable resource) {
        // Null resources are rejected with a NullPointerException before reaching the composite.
        ObjectHelper.requireNonNull(resource, "resource is null");
        disposables.add(resource);
    }

    public void onStart() {
        //default implementation does nothing
    }

    @Override
    public final void dispose() {
        // Only the call that actually disposes upstream also disposes the resources, so repeated
        // dispose calls do nothing more.
        if (DisposableHelper.dispose(upstream)) {
            disposables.dispose();
        }
    }

    @Override
    public final boolean isDisposed() {
        return DisposableHelper.isDisposed(upstream.get());
    }

    @Override
    public final void onSubscribe(Disposable s) {
        // A second subscription is rejected by setOnce, which disposes it and reports the
        // duplicate, so onStart runs at most once.
        if (EndConsumerHelper.setOnce(upstream, s, this.getClass())) {
            onStart();
        }
    }
}
