/*
 * Adapts a Kotlin Function1 into a LiveData Observer, as DynaInteractActivity uses for its two
 * streams.
 */
package com.torletor.module_main.view.act;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

// Forwards LiveData changes to a Kotlin function.
public final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {
    public final Function1 function;

    public FunctionObserver(Function1 function1) {
        this.function = function1;
    }

    @Override
    public boolean equals(Object obj) {
        // Two adapters are equal when they wrap equal functions, so a second wrapper around the
        // same function counts as the same observer. hashCode follows the same delegate to stay
        // consistent with this.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public Function<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public void onChanged(T obj) {
        this.function.invoke(obj);
    }
}
