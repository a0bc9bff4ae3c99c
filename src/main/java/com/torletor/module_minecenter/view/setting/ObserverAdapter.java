/*
 * Wraps a one-argument Kotlin function as a lifecycle Observer and forwards each emitted value to
 * it. Equality and hashCode come from the wrapped function, so two adapters around the same
 * function compare equal when an observer is looked up or removed.
 */
package com.torletor.module_minecenter.view.setting;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;

public final class ObserverAdapter implements Observer<Object>, FunctionAdapter {

    public final Function1 callback;

    public ObserverAdapter(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object value) {
        callback.invoke(value);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return callback;
    }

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
