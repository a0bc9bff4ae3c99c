/*
 * Holds a source, a mapper and concat settings. On subscription it either lets
 * ObservableHelper.tryScalarSubscribe handle the whole subscription, or subscribes the source with
 * an observer built from the downstream, mapper, prefetch and errorMode.
 */
package unnamed;

import io.reactivex.internal.util.ErrorMode;
import io.reactivex.functions.Function;

public final class ConcatMapOperator<T, R> extends AbstractObservable<R> {

	public final ObservableSource<T> source;
	public final Function<? super T, ? extends ObservableSource<? extends R>> mapper;
	public final int prefetch;
	public final ErrorMode errorMode;


	public ConcatMapOperator(ObservableSource<T> source, Function<? super T, ? extends ObservableSource<? extends R>> mapper, int prefetch, ErrorMode errorMode) {
		this.source = source;
		this.mapper = mapper;
		this.prefetch = prefetch;
		this.errorMode = errorMode;
	}

	@Override
	public void subscribeActual(DownstreamSubscriber<? super R> observer) {
		// A true result ends here, so in that case the source is never subscribed.
		if (ObservableHelper.tryScalarSubscribe(source, observer, mapper)) {
			return;
		}
		source.subscribe(
				ObserverHelper.create(observer, mapper, prefetch, errorMode)
		);
	}
}
