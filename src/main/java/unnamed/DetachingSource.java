/*
 * Wraps a single-value source so that each subscriber gets a DetachObserver placed between the
 * upstream and the real observer. The wrapper hands itself to the downstream as its disposable. On
 * dispose or on any terminal signal it nulls its downstream reference and swaps upstream for the
 * DISPOSED marker, so neither end keeps the other reachable. A terminal signal is forwarded only
 * while downstream is still set.
 */
package unnamed;

import io.reactivex.internal.disposables.DisposableHelper;

/**
 * Forwards the upstream signals and drops the reference to the downstream on dispose or termination.
 *
 * @param <T> the value type
 */
public final class DetachingSource<T> extends UpstreamOperator<T, T> {

  public DetachingSource(ValueSource<T> source) {
    super(source);
  }

  @Override
  public void subscribeActual(ValueObserver<? super T> observer) {
    source.subscribe(new DetachObserver<>(observer));
  }

  public static final class DetachObserver<T> implements ValueObserver<T>, DisposableResource {

    public ValueObserver<? super T> downstream;

    public DisposableResource upstream;

    public DetachObserver(ValueObserver<? super T> downstream) {
      this.downstream = downstream;
    }

    @Override
    public void dispose() {
      // Downstream is cleared before upstream is disposed, so a terminal signal that races in
      // afterwards finds null and is dropped.
      downstream = null;
      upstream.dispose();
      // Swapping in the DISPOSED marker releases the real upstream object, and isDisposed then
      // reports true through the marker.
      upstream = DisposableHelper.DISPOSED;
    }

    @Override
    public boolean isDisposed() {
      return upstream.isDisposed();
    }

    @Override
    public void onSubscribe(DisposableResource d) {
      // validate accepts a subscription only while upstream is still null; a second onSubscribe is
      // rejected and not passed downstream.
      if (DisposableHelper.validate(this.upstream, d)) {
        this.upstream = d;

        downstream.onSubscribe(this);
      }
    }

    @Override
    public void onSuccess(T value) {
      upstream = DisposableHelper.DISPOSED;

      // The field is copied to a local and nulled before the call, so a re-entrant or later signal
      // sees null and cannot deliver a second terminal.
      ValueObserver<? super T> a = downstream;
      if (a != null) {
        downstream = null;
        a.onSuccess(value);
      }
    }

    @Override
    public void onError(Throwable e) {
      upstream = DisposableHelper.DISPOSED;

      ValueObserver<? super T> a = downstream;
      if (a != null) {
        downstream = null;
        a.onError(e);
      }
    }

    @Override
    public void onComplete() {
      upstream = DisposableHelper.DISPOSED;

      ValueObserver<? super T> a = downstream;
      if (a != null) {
        downstream = null;
        a.onComplete();
      }
    }
  }
}
