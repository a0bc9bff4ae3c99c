/*
 * Adapts a function object into a LiveData Observer and passes every emitted value to it. equals
 * and hashCode go through the wrapped function, so two wrappers around the same function count as
 * equal observers.
 */
package com.torletor.module_main.view.act;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;

public final class DelegatingObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public DelegatingObserver(Function1 function) {
        function.getClass();
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof FunctionAdapter)) {
            return false;
        }
        return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
