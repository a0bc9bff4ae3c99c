/*
 * Callbacks for an RxJava subscription's start, failure and completion.
 */
package unnamed;

import io.reactivex.disposables.Disposable;

public interface SubscriberCallbacks {
    void onComplete();
    void onError(Throwable t);
    void onSubscribe(Disposable d);
}
