package unnamed;

/**
 * Subscribes to source only after other emits its first item or completes. An error from other
 * before that goes downstream, and source is never subscribed.
 */
public final class SourceAfterTrigger<T, U> extends Observable2<T> {
    public final Publisher2<? extends T> source;

    public final Publisher2<U> other;

    public SourceAfterTrigger(Publisher2<? extends T> source, Publisher2<U> other) {
        this.source = source;
        this.other = other;
    }

    @Override
    public void subscribeActual(Observer2<? super T> observer) {
        Disposables sd = new Disposables();
        // Downstream receives the container before other is subscribed.
        observer.onSubscribe(sd);

        TriggerObserver parent = new TriggerObserver(sd, observer);

        other.subscribe(parent);
    }

    public final class TriggerObserver implements Observer2<U> {

        public final Disposables disposable;

        public final Observer2<? super T> downstream;

        public boolean done;

        public TriggerObserver(Disposables sd, Observer2<? super T> observer) {
            this.disposable = sd;
            this.downstream = observer;
        }

        @Override
        public void onSubscribe(Disposable d) {
            disposable.b(d);
        }

        @Override
        public void onNext(U t) {
            // The first item is the trigger. Later items and a later completion are dropped via
            // done.
            onComplete();
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                // Errors that arrive after the trigger are not sent downstream. They go to
                // RxPlugins.Y instead.
                RxPlugins.Y(e);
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
            done = true;

            // The done flag guarantees that source is subscribed at most once.
            source.subscribe(new ResumeObserver());
        }

        /**
         * Passes source signals downstream unchanged.
         */
        public final class ResumeObserver implements Observer2<T> {

            @Override
            public void onSubscribe(Disposable d) {
                disposable.b(d);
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
