package com.torletor.module_main.view.frag;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Wraps a function as a LiveData observer. Equality and hash use the wrapped function, so two
 * wrappers around the same function compare equal.
 */
public final class DelegateObserver implements Observer, du4 {
    public final xs4 function;

    public DelegateObserver(xs4 function) {
        // Throws NullPointerException here when function is null, not later in onChanged.
        function.getClass();
        this.function = function;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final void onChanged(Object p1) {
        function.invoke(p1);
    }

    @Override
    public final boolean equals(Object object) {
        if ((object instanceof Observer) && (object instanceof du4)) {
            return q16.g(getFunctionDelegate(), ((du4) object).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
