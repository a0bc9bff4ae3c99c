/*
 * RxJava operator that relays upstream items downstream and tests each item with the predicate
 * only after emitting it. The first item that passes is still delivered; then upstream is
 * cancelled and downstream completes. subscribeActual wraps each downstream subscriber in a
 * TakeUntilPredicateSubscriber and subscribes that to the source. The wrapper is both the
 * upstream's subscriber and the Subscription handed downstream, passing request and cancel
 * straight through. Its done flag makes the end of the stream one-shot: once set, further items
 * are dropped and late errors go to RxJavaPlugins.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Predicate;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;
import org.reactivestreams.Subscription;

public final class FlowableTakeUntilPredicate<T> extends AbstractObservable<T, T> {
    public final Predicate<? super T> predicate;

    public FlowableTakeUntilPredicate(Flowable<T> source, Predicate<? super T> predicate) {
        super(source);
        this.predicate = predicate;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> downstreamSubscriber) {
        this.source.subscribe(new TakeUntilPredicateSubscriber<>(downstreamSubscriber, this.predicate));
    }

    public static final class TakeUntilPredicateSubscriber<T> implements FlowableSubscriber<T>, Subscription {
        public final Subscriber<? super T> downstream;
        /**
         * Set by the first terminal event or predicate match; onNext and onComplete do nothing
         * once it is true.
         */
        public boolean done;
        public final Predicate<? super T> predicate;
        /**
         * Assigned in onSubscribe; cancel, request and the cancel calls in onNext all need
         * onSubscribe to have run first.
         */
        public Subscription upstream;

        public TakeUntilPredicateSubscriber(Subscriber<? super T> downstreamSubscriber, Predicate<? super T> predicate) {
            this.downstream = downstreamSubscriber;
            this.predicate = predicate;
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
        }

        @Override
        public void onComplete() {
            if (!this.done) {
                this.done = true;
                this.downstream.onComplete();
            }
        }

        @Override
        public void onError(Throwable th) {
            // An error after termination cannot be sent downstream a second time, so it goes to
            // the global RxJava error handler.
            if (this.done) {
                RxJavaPlugins.onError(th);
                return;
            }
            this.done = true;
            this.downstream.onError(th);
        }

        @Override
        public void onNext(T t) {
            if (!this.done) {
                // The item is emitted before the test, so the matching item is included. For 1, 2,
                // 3 with the predicate x == 2, downstream gets 1 and 2 and then completes.
                this.downstream.onNext(t);
                boolean z = false;
                try {
                    if (this.predicate.test(t)) {
                        z = true;
                    }
                } catch (Throwable th) {
                    // Fatal errors are rethrown. Otherwise upstream is cancelled before the error
                    // is delivered, and onError sets done, so no later signal gets through.
                    Exceptions.throwIfFatal(th);
                    this.upstream.cancel();
                    onError(th);
                    return;
                }
                if (z) {
                    // done is set before the cancel, so any later onNext or onComplete from
                    // upstream is ignored.
                    this.done = true;
                    this.upstream.cancel();
                    this.downstream.onComplete();
                }
            }
        }

        @Override
        public void onSubscribe(Subscription subscription) {
            // validate accepts only the first subscription; a second one fails the check and is
            // not stored or announced downstream.
            if (SubscriptionHelper.validate(this.upstream, subscription)) {
                this.upstream = subscription;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void request(long j) {
            this.upstream.request(j);
        }
    }
}
