/*
 * Wraps a Kotlin Function1 as a LiveData Observer and passes each changed value straight to the
 * callback. Equality and hash code follow the wrapped function, so two adapters around the same
 * callback count as the same observer.
 */
package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;

public final class ObserverAdapter implements Observer, FunctionAdapter {
   public final Function1 callback;

   public ObserverAdapter(Function1 callback) {
      // A null callback throws NullPointerException here rather than on the first change.
      callback.getClass();
      this.callback = callback;
   }

   public final boolean equals(Object other) {
      if (other instanceof Observer && other instanceof FunctionAdapter) {
         return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter)other).getFunctionDelegate());
      } else {
         return false;
      }
   }

   public final Function<?> getFunctionDelegate() {
      return this.callback;
   }

   public final int hashCode() {
      return this.getFunctionDelegate().hashCode();
   }

   public final void onChanged(Object value) {
      this.callback.invoke(value);
   }
}
