package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Equality and hash follow the wrapped callback, so two adapters around the same callback compare
 * equal.
 */
public final class ObserverAdapter implements Observer, du4 {
   public final xs4 callback;

   public ObserverAdapter(xs4 callback) {
      callback.getClass();
      this.callback = callback;
   }

   public final boolean equals(Object other) {
      if (other instanceof Observer && other instanceof du4) {
         return q16.g(this.getFunctionDelegate(), ((du4)other).getFunctionDelegate());
      } else {
         return false;
      }
   }

   public final zs4<?> getFunctionDelegate() {
      return this.callback;
   }

   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   public final void onChanged(Object value) {
      this.callback.invoke(value);
   }
}
