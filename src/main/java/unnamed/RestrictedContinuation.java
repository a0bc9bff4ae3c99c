package unnamed;

import kotlin.coroutines.Continuation;

/**
 * Rejects a completion whose context is not am3.b, and reports am3.b as its own.
 */
public abstract class RestrictedContinuation extends ga0 {
   public RestrictedContinuation(Continuation<Object> completion) {
      super(completion);
      if (completion != null) {
         if (completion.getContext() != am3.b) {
            pm0.a("Coroutines with restricted suspension must have EmptyCoroutineContext");
            throw null;
         }
      }
   }

   @Override
   public fa2 getContext() {
      return am3.b;
   }
}
