/*
 * Observable that waits to subscribe to source until other signals. The first onNext or onComplete
 * from other starts one subscription to source, whose events then pass straight downstream. An
 * error from other before that point ends downstream with that error instead. One
 * SequentialDisposable, handed downstream first, holds other's subscription and is then updated to
 * source's, which disposes the old one, so disposing downstream cancels whichever subscription is
 * current.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.SequentialDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class SourceAfterTrigger<T, U> extends Observable<T> {
    public final ObservableSource<? extends T> source;

    public final ObservableSource<U> other;

    public SourceAfterTrigger(ObservableSource<? extends T> source, ObservableSource<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer<? super T> observer) {
        // Given to downstream before other is subscribed, so downstream can dispose at any stage;
        // later update calls swap in the active subscription.
        SequentialDisposable sd = new SequentialDisposable();
        observer.onSubscribe(sd);

        TriggerObserver parent = new TriggerObserver(sd, observer);

        other.subscribe(parent);
    }

    public final class TriggerObserver implements Observer<U> {

        public final SequentialDisposable disposable;

        public final Observer<? super T> downstream;

        public boolean done;

        public TriggerObserver(SequentialDisposable sd, Observer<? super T> observer) {
            this.disposable = sd;
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable.update(d);
        }

        @Override
        public void onNext(U t) {
            // The first item counts as the trigger; later items hit the done check and are
            // dropped.
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // Errors that arrive after the trigger are not sent downstream. They go to
                // RxJavaPlugins.onError instead.
                RxJavaPlugins.onError(e);
                return;
            }
            done = true;

            downstream.onError(e);
        }

        @Override
        public void onComplete() {
            if (done) {
                return;
            }
            // Set before subscribing to source so that a further onNext or onComplete from other
            // cannot start a second subscription.
            done = true;

            source.subscribe(new ResumeObserver());
        }

        public final class ResumeObserver implements Observer<T> {

            @Override
            public void onSubscribe(Disposable d) {
                disposable.update(d);
            }

            @Override
            public void onNext(T t) {
                downstream.onNext(t);
            }

            @Override
            public void onError(Throwable e) {
                downstream.onError(e);
            }

            @Override
            public void onComplete() {
                downstream.onComplete();
            }
        }
    }
}
