/*
 * Relays a source's single success, error or completion until a second publisher signals, at which
 * point the downstream is completed, or errored if that publisher failed. The main subscriber is
 * itself the downstream's Disposable and holds the source's upstream in its own reference, while
 * an inner subscriber holds the other publisher's upstream. Both references are swapped to
 * DISPOSED so that at most one terminal signal gets through. The other publisher is subscribed
 * before the source, so it can end the sequence before the source starts.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicReference;

public final class TakeUntil<T, U> extends h3<T, T> {
    public final Publisher<U> other;

    public TakeUntil(Publisher<T> source, Publisher<U> other) {
        super(source);
        this.other = other;
    }

    @Override
    public void subscribeActual(ValueObserver<? super T> observer) {
        TakeUntilMainSubscriber<T, U> parent = new TakeUntilMainSubscriber<>(observer);
        observer.onSubscribe(parent);
        other.subscribe(parent.other);
        source.subscribe(parent);
    }

    /**
     * 主订阅者：其他源发出信号时，通过调用 complete() 或 error() 来结束主源。
     */
    public static final class TakeUntilMainSubscriber<T, U> extends AtomicReference<Disposable>
            implements ValueObserver<T>, Disposable {

        private static final long serialVersionUID = -2187421758664251153L;
        final ValueObserver<? super T> downstream;
        final TakeUntilOtherSubscriber<U> other;

        public TakeUntilMainSubscriber(ValueObserver<? super T> downstream) {
            this.downstream = downstream;
            this.other = new TakeUntilOtherSubscriber<>(this);
        }

        @Override
        public void onSubscribe(Disposable d) {
            // setOnce keeps only the first upstream; a second one is disposed.
            DisposableHelper.setOnce(this, d);
        }

        @Override
        public void onSuccess(T value) {
            // The other subscription is stopped first. Whichever of this method and complete or
            // error swaps in DISPOSED first wins, and the loser emits nothing downstream.
            DisposableHelper.dispose(other);
            DisposableHelper hVar = DisposableHelper.DISPOSED;
            if (getAndSet(hVar) != hVar) {
                downstream.onSuccess(value);
            }
        }

        @Override
        public void onError(Throwable e) {
            DisposableHelper.dispose(other);
            DisposableHelper hVar = DisposableHelper.DISPOSED;
            if (getAndSet(hVar) != hVar) {
                downstream.onError(e);
            } else {
                // An error arriving after termination cannot go downstream, so it is handed to
                // RxPlugins.onError instead of being dropped.
                RxPlugins.onError(e);
            }
        }

        @Override
        public void onComplete() {
            DisposableHelper.dispose(other);
            DisposableHelper hVar = DisposableHelper.DISPOSED;
            if (getAndSet(hVar) != hVar) {
                downstream.onComplete();
            }
        }

        @Override
        public void dispose() {
            DisposableHelper.dispose(this);
            DisposableHelper.dispose(other);
        }

        @Override
        public boolean isDisposed() {
            // Only the source side is checked; the other reference is not consulted.
            return DisposableHelper.isDisposed(get());
        }

        public void complete() {
            // dispose returns true only for the call that actually swapped in DISPOSED, so if a
            // source signal has already terminated the downstream, that signal wins.
            if (DisposableHelper.dispose(this)) {
                downstream.onComplete();
            }
        }

        public void error(Throwable e) {
            if (DisposableHelper.dispose(this)) {
                downstream.onError(e);
            } else {
                RxPlugins.onError(e);
            }
        }

        public static final class TakeUntilOtherSubscriber<U> extends AtomicReference<Disposable>
                implements ValueObserver<U> {

            private static final long serialVersionUID = -1266041316834525931L;
            final TakeUntilMainSubscriber<?, U> parent;

            public TakeUntilOtherSubscriber(TakeUntilMainSubscriber<?, U> parent) {
                this.parent = parent;
            }

            @Override
            public void onSubscribe(Disposable d) {
                DisposableHelper.setOnce(this, d);
            }

            @Override
            public void onSuccess(U value) {
                // Any value from the other publisher ends the main sequence as a completion, not
                // an error.
                parent.complete();
            }

            @Override
            public void onError(Throwable e) {
                parent.error(e);
            }

            /**
             * 其他源完成时同样结束主源。
             */
            @Override
            public void onComplete() {
                parent.complete();
            }
        }
    }
}
