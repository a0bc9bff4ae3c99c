/*
 * Passes values downstream only while the predicate holds; the first value that fails ends the
 * stream with onComplete and disposes the upstream. subscribeActual wraps each downstream observer
 * in a FilterObserver, which serves as the upstream's observer and also as the downstream's
 * Disposable. The done flag lets only one terminal signal through. After it, values and
 * completions are dropped, and errors go to RxPlugins.onError.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;

public final class ObservableFilter<T> extends UpstreamObservable<T, T> {

    public final ValuePredicate<? super T> predicate;

    public ObservableFilter(Publisher2<T> source,
            ValuePredicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        source.subscribe(new FilterObserver<>(observer, predicate));
    }

    public static final class FilterObserver<T> implements Observer2<T>, Disposable {
        public final Observer2<? super T> downstream;

        public final ValuePredicate<? super T> predicate;

        public Disposable upstream;

        public boolean done;

        public FilterObserver(Observer2<? super T> actual,
                ValuePredicate<? super T> predicate) {
            this.downstream = actual;
            this.predicate = predicate;
        }

        @Override
        public void onSubscribe(Disposable d) {
            // Only the first Disposable is accepted; DisposableHelper.validate rejects a second
            // one, so downstream.onSubscribe runs once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            if (done) {
                return;
            }


            boolean b;

            try {
                // A throwing predicate disposes the upstream and ends the stream with that error
                // through onError.
                b = predicate.test(t);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                upstream.dispose();
                onError(e);
                return;
            }

            // Example with predicate x < 4 and values 1, 2, 5, 3: 1 and 2 are emitted, 5 completes
            // the stream, and 3 is ignored because done is already set.
            if (!b) {

                done = true;
                upstream.dispose();
                downstream.onComplete();
                return;
            }

            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            if (done) {
                RxPlugins.onError(t);
                return;
            }
            done = true;
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            done = true;
            downstream.onComplete();
        }

        /**
         * dispose and isDisposed both read upstream, so onSubscribe must have run first.
         */
        @Override
        public void dispose() {
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
