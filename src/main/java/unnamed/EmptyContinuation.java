/*
 * Continuation whose context is the empty coroutine context and which ignores every result it is
 * resumed with; INSTANCE is one shared copy.
 */
package unnamed;

import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {

   public static final EmptyContinuation INSTANCE = new EmptyContinuation();

   public static final CoroutineContext CONTEXT = EmptyCoroutineContext.INSTANCE;

   @Override
   public CoroutineContext getContext() {
      return CONTEXT;
   }

   @Override
   public void resumeWith(Object result) {
   }
}
