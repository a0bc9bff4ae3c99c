/*
 * Converts between coroutine dispatchers and executors, unwrapping an earlier conversion rather
 * than nesting wrappers: toExecutor hands back the executor behind an executor-based dispatcher,
 * and toCoroutineDispatcher hands back the dispatcher held in an a33. toExecutorDispatcher does no
 * unwrapping and builds a new ms3 on each call.
 */
package unnamed;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.ExecutorCoroutineDispatcher;

public final class DispatcherConvertersKt {
   public static void noOp() {
   }

   // Returns the executor behind an executor-backed dispatcher, else wraps the dispatcher.
   public static final Executor toExecutor(CoroutineDispatcher dispatcher) {
      ExecutorCoroutineDispatcher executorDispatcher = dispatcher instanceof ExecutorCoroutineDispatcher ? (ExecutorCoroutineDispatcher)dispatcher : null;
      Executor executor;
      if (executorDispatcher != null) {
         executor = executorDispatcher.getExecutor();
         // A null executor falls through to wrapping, like any other dispatcher.
         if (executor != null) {
            return executor;
         }
      }

      return new a33(dispatcher);
   }

   // Returns the dispatcher wrapped by an a33 executor, else wraps the executor.
   public static final CoroutineDispatcher toCoroutineDispatcher(Executor executor) {
      a33 dispatcherExecutor = executor instanceof a33 ? (a33)executor : null;
      CoroutineDispatcher dispatcher;
      if (dispatcherExecutor != null) {
         dispatcher = dispatcherExecutor.b;
         // A null b falls through to wrapping the executor itself.
         if (dispatcher != null) {
            return dispatcher;
         }
      }

      return new ms3(executor);
   }

   public static final ExecutorCoroutineDispatcher toExecutorDispatcher(ExecutorService service) {
      return new ms3(service);
   }
}
