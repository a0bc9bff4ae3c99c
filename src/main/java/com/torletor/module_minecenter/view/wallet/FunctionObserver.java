package com.torletor.module_minecenter.view.wallet;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

// Wraps a one-argument function as a LiveData observer
public final class FunctionObserver implements Observer, du4 {

    public final xs4 function;

    /**
     * Wraps a one-argument function as a LiveData observer.
     */
    public FunctionObserver(xs4 function) {
        this.function = function;
    }

    /**
     * Equality and hash follow the wrapped function, so two wrappers of the same function count as
     * the same observer.
     */
    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof du4) {
            return q16.g(this.getFunctionDelegate(), ((du4) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object o) {
        function.invoke(o);
    }
}
