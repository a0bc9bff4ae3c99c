package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Adapts a function to a LiveData Observer. Equality and hashCode are both defined by the wrapped
 * function rather than by the wrapper.
 */
public final class FunctionObserver implements Observer, du4 {
    public final xs4 function;

    public FunctionObserver(xs4 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that are both an Observer and a du4 can compare equal. Anything else is
        // unequal.
        if ((obj instanceof Observer) && (obj instanceof du4)) {
            return q16.g(getFunctionDelegate(), ((du4) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
