/*
 * Zips the single results of an iterable of sources into one value with the zipper function.
 * subscribeActual first copies the sources into an array, reporting a null source or an iteration
 * failure as an error. Then zero sources complete the observer at once, one source is mapped
 * directly, and several are joined by a coordinator that owns one inner observer per source.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.Arrays;
import io.reactivex.functions.Function;

public final class ZipSingle<T, R> extends Observable3<R> {
    public final Iterable<? extends Publisher<? extends T>> sources;
    public final Function<? super Object[], ? extends R> zipper;

    public ZipSingle(Iterable<? extends Publisher<? extends T>> iterable, Function<? super Object[], ? extends R> function) {
        this.sources = iterable;
        this.zipper = function;
    }

    @Override // unnamed.Observable3
    public void subscribeActual(ValueObserver<? super R> valueObserver) {
        int i;
        Publisher<? extends T>[] publisherArr = new Publisher[8];
        try {
            i = 0;
            for (Publisher<? extends T> publisher : this.sources) {
                // A null source ends the subscription with a NullPointerException before any
                // source is subscribed.
                if (publisher == null) {
                    EmptyDisposable.error(new NullPointerException("One of the sources is null"), valueObserver);
                    return;
                }
                if (i == publisherArr.length) {
                    // When the array is full it grows by a quarter: 8 becomes 10, then 12, then
                    // 15.
                    publisherArr = (Publisher[]) Arrays.copyOf(publisherArr, (i >> 2) + i);
                }
                publisherArr[i] = publisher;
                i++;
            }
        } catch (Throwable e) {
            // Fatal errors are rethrown. Others reach the observer through EmptyDisposable, which
            // supplies a disposable before the error.
            Exceptions.throwIfFatal(e);
            EmptyDisposable.error(e, valueObserver);
            return;
        }
        if (i == 0) {
            EmptyDisposable.complete(valueObserver);
        } else if (i == 1) {
            // One source needs no coordinator: SingleMapper wraps its value in a one-element array
            // for the zipper.
            publisherArr[0].subscribe(new SingleObserverAdapter.Adapter<>(valueObserver, new SingleMapper()));
        } else {
            ZipCoordinator.Coordinator coordinator = new ZipCoordinator.Coordinator<>(valueObserver, i, this.zipper);
            // The observer gets the coordinator as its disposable before any source is subscribed,
            // so it can cancel while sources are still being attached.
            valueObserver.onSubscribe(coordinator);
            // Stops subscribing the remaining sources once the coordinator is disposed, for
            // example after the downstream cancels.
            for (int i2 = 0; i2 < i && !coordinator.isDisposed(); i2++) {
                publisherArr[i2].subscribe(coordinator.observers[i2]);
            }
        }
    }

    public final class SingleMapper implements Function<T, R> {
        public SingleMapper() {
        }

        @Override // unnamed.Function
        public R apply(T value) throws Exception {
            // A null zipper result raises an exception with this message instead of being emitted.
            return (R) ObjectHelper.requireNonNull(ZipSingle.this.zipper.apply(new Object[]{value}), "The zipper returned a null value");
        }
    }
}
