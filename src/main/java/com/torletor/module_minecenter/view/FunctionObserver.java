package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Adapts a function to a LiveData Observer. Equality and hash use the wrapped function, so two
 * wrappers of the same function count as one observer.
 */
public final class FunctionObserver implements Observer, du4 {
   public final xs4 function;

   public FunctionObserver(xs4 function) {
      this.function = function;
   }

   @Override
   public final void onChanged(Object p0) {
      this.function.invoke(p0);
   }

   @Override
   public final boolean equals(Object other) {
      boolean result;
      if (other instanceof Observer && other instanceof du4) {
         result = q16.g(this.getFunctionDelegate(), ((du4)other).getFunctionDelegate());
      } else {
         result = false;
      }

      return result;
   }

   @Override
   public final zs4<?> getFunctionDelegate() {
      return this.function;
   }

   @Override
   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }
}
