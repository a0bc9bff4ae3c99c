/*
 * Adapts a Kotlin Function1 to a LiveData Observer, forwarding each onChanged value to the wrapped
 * function. Equality and hash code follow the wrapped function, so two adapters around the same
 * function object compare equal, and adapters around different function objects don't.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;

public final class DynamicPersonalListFragment$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public DynamicPersonalListFragment$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        function.invoke(p0);
    }

    @Override
    public final boolean equals(Object other) {
        boolean areEqual;
        // A match must be both an Observer and a FunctionAdapter.
        if (!(other instanceof Observer) || !(other instanceof FunctionAdapter)) {
            return false;
        }
        areEqual = Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        return areEqual;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

}
