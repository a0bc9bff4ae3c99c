/*
 * Adapts a Kotlin Function1 into a LiveData Observer, passing every changed value straight to the
 * callback.
 */
package com.torletor.module_main.view.act;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class LiveDataCallbackObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public LiveDataCallbackObserver(Function1 xs) {
        this.callback = xs;
    }

    @Override
    public final boolean equals(Object obj) {
        // Equality and hashCode go by the wrapped function, so two adapters around the same
        // callback are equal and hash alike.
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
    public final void onChanged(Object obj) {
        // The raw Observer passes the value through unchecked; the callback's own types decide
        // what it accepts.
        this.callback.invoke(obj);
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
