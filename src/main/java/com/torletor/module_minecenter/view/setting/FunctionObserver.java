/*
 * Adapts a Kotlin Function1 into a LiveData Observer: each onChanged value is passed straight to
 * the wrapped function, and equality and hashing are delegated to that function.
 */
package com.torletor.module_minecenter.view.setting;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function) {
        // Calling getClass on a null function throws NullPointerException, so a null function is
        // rejected here.
        function.getClass();
        this.function = function;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            // Any Observer that is also a FunctionAdapter equals this one when their wrapped
            // functions are equal, which keeps equals consistent with hashCode.
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        this.function.invoke(value);
    }
}
