/*
 * Adapts a Function1 into a LiveData Observer, passing each new value straight to the function.
 * Equality and hashing follow the wrapped function, so two adapters around the same function
 * compare equal.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class ChangedObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public ChangedObserver(Function1 function) {
        this.function = function;
    }

    @Override // androidx.lifecycle.Observer
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (other instanceof Observer) {
            // Another object matches only if it is both an Observer and a FunctionAdapter whose
            // delegate is equal.
            return (other instanceof FunctionAdapter) && Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override // unnamed.FunctionAdapter
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
