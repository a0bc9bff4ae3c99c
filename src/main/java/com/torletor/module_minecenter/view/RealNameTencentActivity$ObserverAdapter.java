/*
 * Wraps a Kotlin one-argument function as a lifecycle Observer and passes each value received by
 * onChanged to that function.
 */
package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class RealNameTencentActivity$ObserverAdapter implements Observer, FunctionAdapter {
    public final Function1 function;

    public RealNameTencentActivity$ObserverAdapter(Function1 adapterFunction) {
        this.function = adapterFunction;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Equality and hash follow the wrapped function, so two adapters around the same function
     * instance compare equal. An Observer that is not also a FunctionAdapter is never equal to
     * this adapter.
     */
    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
