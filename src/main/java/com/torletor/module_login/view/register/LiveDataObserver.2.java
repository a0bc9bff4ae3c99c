/*
 * Adapts an xs4 callback into a LiveData Observer that forwards each emitted value to the
 * callback. Equality and hashing follow the wrapped callback, so two wrappers around the same
 * callback compare equal.
 */
package com.torletor.module_login.view.register;

import androidx.lifecycle.Observer;

import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.Function;

public final class LiveDataObserver implements Observer, FunctionAdapter {
    public final Function1 callback;

    public LiveDataObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    /**
     * Equal only to another Observer that is also a du4, judged by comparing the two function
     * delegates with q16.g; hashCode uses the same delegate.
     */
    public final boolean equals(Object obj) {
        boolean isObserver = obj instanceof Observer;
        if (isObserver && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
