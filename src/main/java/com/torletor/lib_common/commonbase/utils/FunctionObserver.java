/*
 * Adapts a Kotlin one-argument function into a LiveData Observer: onChanged passes each value to
 * the function and drops its result. Equality and hash code come from the wrapped function, so any
 * Observer that is also a FunctionAdapter holding an equal function compares equal.
 */
package com.torletor.lib_common.commonbase.utils;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    public final Function1 function;

    public FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public void onChanged(T o) {
        function.invoke(o);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof Observer && obj instanceof FunctionAdapter))
            return false;

        return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
    }

    @Override
    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
