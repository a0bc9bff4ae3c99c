package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

/**
 * Subscribers receive only onSubscribe; no item, error or completion ever follows. INSTANCE is the
 * shared instance.
 */
public final class NeverObservable extends c3d<Object> {
    public static final c3d<Object> INSTANCE = new NeverObservable();

    @Override
    public void b1(w4d<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
