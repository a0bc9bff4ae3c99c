/*
 * Delays each item and the completion signal of an upstream Flowable by a fixed time, on a worker
 * from the given Scheduler. subscribeActual wraps the downstream, creates one worker per
 * subscription and subscribes a DelaySubscriber. That subscriber schedules every signal as a task
 * on the worker, sends requests straight upstream, and disposes the worker on cancellation or
 * after a terminal task. Errors wait the same delay only when delayError is set; otherwise they
 * are scheduled at once.
 */
package unnamed;

import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;
import io.reactivex.Scheduler;
import io.reactivex.subscribers.SerializedSubscriber;
import org.reactivestreams.Subscriber;

import io.reactivex.internal.subscriptions.SubscriptionHelper;

import java.util.concurrent.TimeUnit;
import org.reactivestreams.Subscription;

public final class ObservableDelay<T>
extends AbstractObservable<T, T> {
    public final long delay;
    public final boolean delayError;
    public final Scheduler scheduler;
    public final TimeUnit unit;

    public ObservableDelay(Flowable<T> source, long delay, TimeUnit unit, Scheduler scheduler, boolean delayError) {
        super(source);
        this.delay = delay;
        this.unit = unit;
        this.scheduler = scheduler;
        this.delayError = delayError;
    }

    @Override
    public void subscribeActual(Subscriber<? super T> t) {
        Subscriber s;
        // Without delayError the downstream is wrapped so that calls into it are serialized; with
        // delayError it is passed through as is.
        if (this.delayError) {
            s = t;
        } else {
            s = new SerializedSubscriber<T>(t);
        }
        // Each subscription gets its own worker, so disposing it on cancel or termination affects
        // only this subscriber.
        Scheduler.Worker w = this.scheduler.createWorker();
        this.source.subscribe(new DelaySubscriber<T>(s, this.delay, this.unit, w, this.delayError));
    }

    public static final class DelaySubscriber<T>
    implements FlowableSubscriber<T>,
    Subscription {
        public final Subscriber<? super T> downstream;
        public final long delay;
        public final boolean delayError;
        public final TimeUnit unit;
        public final Scheduler.Worker worker;
        public Subscription upstream;

        public DelaySubscriber(Subscriber<? super T> actual, long delay, TimeUnit unit, Scheduler.Worker worker, boolean delayError) {
            this.downstream = actual;
            this.delay = delay;
            this.unit = unit;
            this.worker = worker;
            this.delayError = delayError;
        }

        @Override
        public void onSubscribe(Subscription s) {
            if (SubscriptionHelper.validate(this.upstream, s)) {
                this.upstream = s;
                this.downstream.onSubscribe(this);
            }
        }

        @Override
        public void onNext(T t) {
            // Each item becomes its own task with the full delay, so the spacing between items is
            // kept.
            this.worker.schedule(new OnNextTask(t), this.delay, this.unit);
        }

        @Override
        public void onError(Throwable t) {
            // Example, delay 1 s, with an item at 0 and an error at 0.5 s. Without delayError the
            // error runs at 0.5 s and its task disposes the worker, dropping the pending item.
            // With delayError the item arrives at 1 s and the error at 1.5 s.
            this.worker.schedule(new OnErrorTask(t), this.delayError ? this.delay : 0L, this.unit);
        }

        @Override
        public void onComplete() {
            this.worker.schedule(new OnCompleteTask(), this.delay, this.unit);
        }

        @Override
        public void request(long n) {
            // Demand is forwarded unchanged; the delay neither buffers nor alters request counts.
            this.upstream.request(n);
        }

        @Override
        public void cancel() {
            this.upstream.cancel();
            // Disposing the worker cancels tasks not yet run, so no delayed signal reaches
            // downstream after cancel.
            this.worker.dispose();
        }

        public final class OnNextTask
        implements Runnable {
            public final T value;

            public OnNextTask(T value) {
                this.value = value;
            }

            @Override
            public void run() {
                DelaySubscriber.this.downstream.onNext(this.value);
            }
        }

        public final class OnErrorTask
        implements Runnable {
            public final Throwable error;

            public OnErrorTask(Throwable error) {
                this.error = error;
            }

            @Override
            public void run() {
                try {
                    DelaySubscriber.this.downstream.onError(this.error);
                } finally {
                    // The finally disposes the worker even if downstream throws, freeing it after
                    // the terminal signal.
                    DelaySubscriber.this.worker.dispose();
                }
            }
        }

        public final class OnCompleteTask
        implements Runnable {
            public OnCompleteTask() {
            }

            @Override
            public void run() {
                try {
                    DelaySubscriber.this.downstream.onComplete();
                } finally {
                    DelaySubscriber.this.worker.dispose();
                }
            }
        }
    }
}
