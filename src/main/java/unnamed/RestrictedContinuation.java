/*
 * Base for the continuation frames of coroutines with restricted suspension, which carry no
 * dispatcher or other context element.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.BaseContinuationImpl;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.coroutines.Continuation;

/**
 * Rejects a completion whose context is not EmptyCoroutineContext.INSTANCE, and reports EmptyCoroutineContext.INSTANCE as its own.
 */
public abstract class RestrictedContinuation extends BaseContinuationImpl {
   public RestrictedContinuation(Continuation<Object> completion) {
      super(completion);
      // A null completion skips the check, and the comparison is by identity with the singleton.
      if (completion != null) {
         if (completion.getContext() != EmptyCoroutineContext.INSTANCE) {
            throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext");
         }
      }
   }

   @Override
   public CoroutineContext getContext() {
      // A fixed value, independent of the completion's own context.
      return EmptyCoroutineContext.INSTANCE;
   }
}
