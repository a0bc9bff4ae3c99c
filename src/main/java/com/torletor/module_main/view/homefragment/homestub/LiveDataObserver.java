/*
 * Wraps a Kotlin Function1 as a LiveData Observer, handing each emitted value straight to the
 * function.
 */
package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;

public final class LiveDataObserver implements Observer, FunctionAdapter {

    public final Function1 function;

    public LiveDataObserver(Function1 function1) {
        super();
        this.function = function1;
    }

    /**
     * Two wrappers are equal when the other is both an Observer and a FunctionAdapter and holds an
     * equal function, so wrapping one function twice gives observers that compare and hash alike.
     */
    @Override
    public boolean equals(Object other) {
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.function;
    }

    /**
     * Hashes the wrapped function, to match equals.
     */
    @Override
    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public void onChanged(Object value) {
        this.function.invoke(value);
    }
}
