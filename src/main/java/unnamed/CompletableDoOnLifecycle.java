/*
 * Wraps a Completable source so that user callbacks run at its lifecycle events: subscription,
 * error, completion, termination, after-termination and disposal. subscribeActual subscribes the
 * source with an inner observer that sits between upstream and downstream, and that observer is
 * also the Disposable handed downstream. The upstream field is state shared by the signal methods:
 * it is set to DISPOSED when the subscribe callback fails, and later errors then go to
 * RxJavaPlugins while completion is dropped. Callback failures raised during a signal reach
 * downstream as errors, while failures after that signal or during dispose go to
 * RxJavaPlugins.onError.
 */
package unnamed;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.plugins.RxJavaPlugins;

public final class CompletableDoOnLifecycle extends Completable {

    public final CompletableSource source;
    public final Consumer<? super Disposable> onSubscribe;
    public final Consumer<? super Throwable> onError;
    public final Action onComplete;
    public final Action onTerminate;
    public final Action onAfterTerminate;
    public final Action onDispose;

    public CompletableDoOnLifecycle(CompletableSource source,
                                    Consumer<? super Disposable> onSubscribe,
                                    Consumer<? super Throwable> onError,
                                    Action onComplete,
                                    Action onTerminate,
                                    Action onAfterTerminate,
                                    Action onDispose) {
        this.source = source;
        this.onSubscribe = onSubscribe;
        this.onError = onError;
        this.onComplete = onComplete;
        this.onTerminate = onTerminate;
        this.onAfterTerminate = onAfterTerminate;
        this.onDispose = onDispose;
    }

    @Override
    public void subscribeActual(final CompletableObserver observer) {
        // Each subscription gets its own inner observer, so the upstream field is never shared
        // between subscribers.
        source.subscribe(new DoOnLifecycleObserver(observer));
    }

    public final class DoOnLifecycleObserver implements CompletableObserver, Disposable {

        public final CompletableObserver downstream;

        /**
         * Null until onSubscribe succeeds; set to DISPOSED if the subscribe callback throws.
         */
        public Disposable upstream;

        public DoOnLifecycleObserver(CompletableObserver downstream) {
            this.downstream = downstream;
        }

        @Override
        public void onSubscribe(Disposable d) {
            try {
                // The callback runs before validate, so it sees every Disposable passed in,
                // including a duplicate that validate will then reject.
                onSubscribe.accept(d);
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                // Upstream is disposed and marked DISPOSED, then EmptyDisposable.error gives
                // downstream an empty Disposable followed by the error, so downstream still gets
                // onSubscribe before onError.
                d.dispose();
                this.upstream = DisposableHelper.DISPOSED;
                EmptyDisposable.error(e, downstream);
                return;
            }
            // validate refuses a second subscription by disposing d; in that case downstream is
            // not called again.
            if (DisposableHelper.validate(this.upstream, d)) {
                this.upstream = d;
                downstream.onSubscribe(this);
            }
        }

        @Override
        public void onError(Throwable e) {
            // Downstream already got an error from the failed subscribe callback, so a second
            // error cannot be sent there and is routed to the global handler.
            if (upstream == DisposableHelper.DISPOSED) {
                RxJavaPlugins.onError(e);
                return;
            }
            try {
                // If onError throws, onTerminate is skipped, and downstream gets a
                // CompositeException holding the original error and the callback's error.
                onError.accept(e);
                onTerminate.run();
            } catch (Throwable ex) {
                Exceptions.throwIfFatal(ex);
                e = new CompositeException(e, ex);
            }

            downstream.onError(e);

            // Runs only after downstream has been signalled, which is why its failure cannot be
            // delivered there.
            runAfterTerminate();
        }

        @Override
        public void onComplete() {
            // After a failed subscribe callback, downstream has already terminated with an error,
            // so completion is silently dropped.
            if (upstream == DisposableHelper.DISPOSED) {
                return;
            }
            try {
                // If either action throws, downstream gets onError instead of onComplete,
                // onAfterTerminate does not run, and a throw from onComplete also skips
                // onTerminate.
                onComplete.run();
                onTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                downstream.onError(e);
                return;
            }

            downstream.onComplete();

            runAfterTerminate();
        }

        /**
         * This runs after downstream has been signalled, so its failure cannot go downstream and
         * is passed to RxJavaPlugins.onError.
         */
        public void runAfterTerminate() {
            try {
                onAfterTerminate.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
        }

        @Override
        public void dispose() {
            // onDispose runs first, and its failure is reported without stopping the upstream
            // disposal below.
            try {
                onDispose.run();
            } catch (Throwable e) {
                Exceptions.throwIfFatal(e);
                RxJavaPlugins.onError(e);
            }
            upstream.dispose();
        }

        @Override
        public boolean isDisposed() {
            return upstream.isDisposed();
        }
    }
}
