package com.torletor.module_main.view.act;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Adapts a function to a LiveData Observer. Each change is passed to the function unchanged.
 */
public final class FunctionObserver implements Observer, du4 {
    public final xs4 function;

    public FunctionObserver(xs4 function) {
        // Rejects a null function at construction instead of on the first change.
        function.getClass();
        this.function = function;
    }

    @Override
    public final void onChanged(Object p0) {
        this.function.invoke(p0);
    }

    @Override
    public final boolean equals(Object other) {
        // Equality and hashCode both follow the wrapped function, so two wrappers of the same
        // function are equal.
        if (!(other instanceof Observer && other instanceof du4)) {
            return false;
        }
        return q16.g(this.getFunctionDelegate(), ((du4) other).getFunctionDelegate());
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }
}
