/*
 * Mirrors a Flowable and, if it completes without emitting anything, continues with a fallback
 * publisher instead. One subscriber serves both sources. The downstream receives the arbiter as
 * its subscription, so requests made before or after the switch reach whichever source is current.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.internal.subscriptions.SubscriptionArbiter;
import org.reactivestreams.Publisher;
import org.reactivestreams.Subscriber;

import org.reactivestreams.Subscription;

public final class SwitchIfEmpty<T> extends AbstractObservable<T, T> {
    public final Publisher<? extends T> fallback;

    public SwitchIfEmpty(Flowable<T> source, Publisher<? extends T> fallback) {
        super(source);
        this.fallback = fallback;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> s) {
        SwitchIfEmptySubscriber<T> parent = new SwitchIfEmptySubscriber<>(s, fallback);
        // The arbiter goes downstream before the source is subscribed, so request calls are
        // recorded even before any upstream subscription exists.
        s.onSubscribe(parent.arbiter);
        source.subscribe(parent);
    }

    public static final class SwitchIfEmptySubscriber<T> implements FlowableSubscriber<T> {
        public final Subscriber<? super T> downstream;
        public final Publisher<? extends T> fallback;
        public final SubscriptionArbiter arbiter;

        public boolean empty;

        public SwitchIfEmptySubscriber(Subscriber<? super T> actual, Publisher<? extends T> fallback) {
            this.downstream = actual;
            this.fallback = fallback;
            this.empty = true;
            this.arbiter = new SubscriptionArbiter(false);
        }

        @Override
        public void onSubscribe(Subscription s) {
            // Called once for the source and again for the fallback; the arbiter replaces the
            // current upstream with the new one.
            arbiter.setSubscription(s);
        }

        @Override
        public void onNext(T t) {
            if (empty) {
                empty = false;
            }
            downstream.onNext(t);
        }

        @Override
        public void onError(Throwable t) {
            downstream.onError(t);
        }

        @Override
        public void onComplete() {
            if (empty) {
                // The flag is cleared before the fallback is subscribed, so the fallback's own
                // completion goes downstream even if the fallback is empty too.
                empty = false;
                fallback.subscribe(this);
            } else {
                downstream.onComplete();
            }
        }
    }
}
