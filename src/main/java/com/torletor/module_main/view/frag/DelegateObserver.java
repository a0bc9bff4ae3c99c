/*
 * Adapts a Kotlin one-argument function into a LiveData Observer that passes each new value to
 * that function. Equality and hashing both go through the wrapped function, so a new wrapper
 * around the same function equals an existing one.
 */
package com.torletor.module_main.view.frag;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;

public final class DelegateObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public DelegateObserver(Function1 function) {
        // Calling getClass() makes a null function fail here, at construction, rather than at the
        // first onChanged.
        function.getClass();
        this.function = function;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object p1) {
        function.invoke(p1);
    }

    @Override
    public final boolean equals(Object object) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal, and then
        // only when the two wrapped functions are equal.
        if ((object instanceof Observer) && (object instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) object).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
