/*
 * Callbacks that receive a disposable on subscribe, then a single value, completion or an error.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface ValueObserver<T> {
    void onComplete();

    void onError(Throwable error);

    void onSubscribe(Disposable disposable);

    void onSuccess(T value);
}
