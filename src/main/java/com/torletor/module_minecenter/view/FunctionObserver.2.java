package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Wraps a function as a LiveData observer. Equality and hashCode follow the wrapped function, so
 * two wrappers of one function count as the same observer.
 */
public final class FunctionObserver implements Observer, du4 {
    public final xs4 callback;

    public FunctionObserver(xs4 callback) {
        super();
        this.callback = callback;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final void onChanged(Object it) {
        this.callback.invoke(it);
    }

    @Override
    public final boolean equals(Object that) {
        if (that instanceof Observer && that instanceof du4) {
            return q16.g(this.getFunctionDelegate(), ((du4) that).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

}
