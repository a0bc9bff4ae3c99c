/*
 * Adapts a MaybeSource to an Observable. Each subscription subscribes a ToFlowableSubscriber to
 * the Maybe, and that subscriber hands itself to the downstream as its Disposable. A success value
 * is emitted and then followed by completion, an empty completion finishes with no value, and an
 * error is forwarded. Disposing the downstream handle also disposes the upstream.
 */
package unnamed;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.fuseable.HasUpstreamMaybeSource;
import io.reactivex.internal.observers.DeferredScalarDisposable;

/**
 * Wraps a {@link MaybeSource} and exposes it as an {@link Observable}, relaying its
 * success value, completion or error to the downstream.
 *
 * @param <T> the value type
 */
public final class SingleToFlowable<T> extends Observable<T> implements HasUpstreamMaybeSource<T> {

    public final MaybeSource<T> singleSource;

    public SingleToFlowable(MaybeSource<T> singleSource) {
        this.singleSource = singleSource;
    }

    @Override
    public void subscribeActual(Observer<? super T> s) {
        // Each Observer gets its own relay, so the Maybe is subscribed once per subscription.
        singleSource.subscribe(createSubscriber(s));
    }

    public static <T> MaybeObserver<T> createSubscriber(Observer<? super T> s) {
        return new ToFlowableSubscriber<T>(s);
    }

    @Override
    public MaybeSource<T> source() {
        return singleSource;
    }

    public static final class ToFlowableSubscriber<T>
            extends DeferredScalarDisposable<T> implements MaybeObserver<T> {

        private static final long serialVersionUID = 7603343402964826922L;

        Disposable upstream;

        public ToFlowableSubscriber(Observer<? super T> downstream) {
            super(downstream);
        }

        @Override
        public void dispose() {
            super.dispose();
            // Also cancels the Maybe subscription held in upstream.
            upstream.dispose();
        }

        @Override
        public void onSubscribe(Disposable d) {
            // validate rejects a second onSubscribe and disposes the extra Disposable, so upstream
            // is set only once.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;

                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onSuccess(T value) {
            // complete delivers onNext and then onComplete, unless disposed first.
            complete(value);
        }

        @Override
        public void onComplete() {
            complete();
        }

        @Override
        public void onError(Throwable e) {
            error(e);
        }
    }
}
