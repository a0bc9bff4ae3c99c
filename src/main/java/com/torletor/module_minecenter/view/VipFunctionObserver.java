/*
 * Adapts a one-argument Kotlin function into a LiveData Observer, so each changed value is
 * forwarded straight to that function.
 */
package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class VipFunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        } else {
            return false;
        }
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    public VipFunctionObserver(Function1 function) {
        // getClass() dereferences the argument, so a null function fails here with
        // NullPointerException rather than on the first change.
        function.getClass();
        this.function = function;
    }

}
