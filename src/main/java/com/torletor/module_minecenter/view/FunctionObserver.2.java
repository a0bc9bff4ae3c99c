/*
 * Wraps a Kotlin Function1 as a LiveData Observer, passing each changed value to the callback.
 * equals and hashCode delegate to the wrapped function, so two wrappers around the same function
 * count as the same observer.
 */
package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;

public final class FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public FunctionObserver(Function1 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object it) {
        this.callback.invoke(it);
    }

    @Override
    public final boolean equals(Object that) {
        // Only another Observer that is also a FunctionAdapter can be equal, and then only when
        // both wrap the same delegate.
        if (that instanceof Observer && that instanceof FunctionAdapter) {
            return Intrinsics.areEqual(this.getFunctionDelegate(), ((FunctionAdapter) that).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

}
