package unnamed;

import io.reactivex.internal.disposables.EmptyDisposable;

import java.util.concurrent.Callable;

/**
 * Calls the factory on every subscription; if the factory itself throws, that exception is
 * delivered instead.
 */
public final class ErrorObservable<T> extends jx8<T> {
   public final Callable<? extends Throwable> errorFactory;

   public ErrorObservable(Callable<? extends Throwable> errorFactory) {
      this.errorFactory = errorFactory;
   }

   @Override
   public void subscribeActual(h39<? super T> downstream) {
      Throwable error;
      try {
         error = do8.g(this.errorFactory.call(),
                 "Callable returned null throwable. Null values are generally not allowed in 2.x operators and sources.");
      } catch (final Throwable ex) {
         error = ex;
         kr3.b(ex);
      }

      EmptyDisposable.error(error, downstream);
   }
}
