/*
 * A Completable that passes every subscribing observer straight to the wrapped source, so that
 * source delivers all completion and error events.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.CompletableObserver;

public final class ListenerForwarder extends Completable {
    public final CompletableSource listener;

    public ListenerForwarder(CompletableSource listener) {
        this.listener = listener;
    }

    @Override
    public void subscribeActual(CompletableObserver event) {
        this.listener.subscribe(event);
    }
}
