package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Adapts a function to a LiveData Observer. Equality and hash follow the wrapped function, so two
 * wrappers of one function are equal.
 */
public final class FunctionObserver implements Observer, du4 {
    public final xs4 function;

    public FunctionObserver(xs4 function1) {
        // Throws if the function is null.
        function1.getClass();
        this.function = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof du4)) {
            return q16.g(getFunctionDelegate(), ((du4) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.function;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
