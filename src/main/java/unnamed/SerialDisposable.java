/*
 * Holds one replaceable Disposable in an AtomicReference, managed through RxJava's
 * DisposableHelper. set disposes the previous resource, while replace swaps it without disposing
 * it. After dispose, any resource passed to either method is disposed at once and false is
 * returned.
 */
package unnamed;

import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;

import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class SerialDisposable implements Disposable {
    public final AtomicReference<Disposable> disposable;

    public SerialDisposable() {
        disposable = new AtomicReference<>();
    }

    public SerialDisposable(Disposable disposable) {
        this.disposable = new AtomicReference<>(disposable);
    }

    public Disposable getDisposable() {
        Disposable d = disposable.get();
        // The internal DISPOSED marker is never handed out; callers get a separate,
        // already-disposed instance instead.
        if (d == DisposableHelper.DISPOSED) {
            return Disposables.disposed();
        }
        return d;
    }

    public boolean replace(Disposable disposable) {
        return DisposableHelper.replace(this.disposable, disposable);
    }

    public boolean set(Disposable disposable) {
        return DisposableHelper.set(this.disposable, disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(disposable);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(disposable.get());
    }
}
