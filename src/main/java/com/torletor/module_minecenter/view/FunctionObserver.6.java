package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

// Passes every LiveData value on to a function callback
public final class FunctionObserver implements Observer, du4 {
    /**
     * Equality and hash follow this callback, so two observers wrapping the same callback count as
     * one.
     */
    public final xs4 callback;

    public FunctionObserver(xs4 callback) {
        this.callback = callback;
    }

    @Override
    public final boolean equals(Object other) {
        if (other instanceof Observer && other instanceof du4) {
            return q16.g(getFunctionDelegate(), ((du4) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object value) {
        // Every emitted value is forwarded unchanged, including null.
        this.callback.invoke(value);
    }
}
