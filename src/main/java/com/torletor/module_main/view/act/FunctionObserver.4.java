/*
 * Adapts a Function1 callback to a LiveData Observer by forwarding each value to it. equals and
 * hashCode both delegate to the wrapped callback, so two wrappers around the same callback compare
 * equal, which matters wherever observers are looked up or removed by equality.
 */
package com.torletor.module_main.view.act;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class FunctionObserver<T> implements Observer<T>, FunctionAdapter {

    public final Function1<? super T, Unit> callback;

    public FunctionObserver(Function1<? super T, Unit> callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(T t) {
        this.callback.invoke(t);
    }
}
