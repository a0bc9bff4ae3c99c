/*
 * Observable singleton that hands each subscriber EmptyDisposable.NEVER and never calls onNext,
 * onError or onComplete.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class NeverObservable extends Observable<Object> {
    public static final Observable<Object> INSTANCE = new NeverObservable();

    @Override
    public void subscribeActual(Observer<? super Object> observer) {
        observer.onSubscribe(EmptyDisposable.NEVER);
    }
}
