/*
 * Inserts a custom operator between a source and its observer. The operator maps the downstream
 * observer to an upstream one, which is then subscribed to the source.
 */
package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

public final class MaybeLift<T, R> extends MaybeWithUpstream<T, R> {
   public final MaybeOperator<? extends R, ? super T> operator;

   public MaybeLift(SingleSource<T> source, MaybeOperator<? extends R, ? super T> onLift) {
      super(source);
      this.operator = onLift;
   }

   @Override
   public void subscribeActual(ValueObserver<? super R> observer) {
      ValueObserver<T> o;
      try {
         // A null result or a thrown error reaches the original observer through
         // EmptyDisposable.error, and the source is never subscribed. Fatal errors are rethrown.
         o = (ValueObserver)ObjectHelper.requireNonNull(this.operator.apply(observer), "The operator returned a null MaybeObserver");
      } catch (Throwable e) {
         Exceptions.throwIfFatal(e);
         EmptyDisposable.error(e, observer);
         return;
      }

      this.source.subscribe(o);
   }
}
