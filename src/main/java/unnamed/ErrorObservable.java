/*
 * An Observable that emits no items and, on each subscription, calls the factory afresh and
 * signals the Throwable it returns.
 */
package unnamed;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.exceptions.Exceptions;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

public final class ErrorObservable<T> extends Observable<T> {
   public final Callable<? extends Throwable> errorFactory;

   public ErrorObservable(Callable<? extends Throwable> errorFactory) {
      this.errorFactory = errorFactory;
   }

   @Override
   public void subscribeActual(Observer<? super T> downstream) {
      Throwable error;
      try {
         // A null result from the factory becomes a NullPointerException, which is then delivered
         // as the error.
         error = ObjectHelper.requireNonNull(this.errorFactory.call(),
                 "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
      } catch (final Throwable ex) {
         error = ex;
         // Fatal errors such as VirtualMachineError are rethrown here instead of reaching onError.
         Exceptions.throwIfFatal(ex);
      }

      // Calls onSubscribe with an already disposed placeholder, then onError.
      EmptyDisposable.error(error, downstream);
   }
}
