package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Adapts a function object to LiveData's Observer. Equality and hash follow the wrapped function,
 * so two wrappers around one function compare equal.
 */
public final class LiveDataObserver implements Observer, du4 {

    public final xs4 function;

    public LiveDataObserver(xs4 function1) {
        super();
        this.function = function1;
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof Observer && other instanceof du4) {
            return q16.g(this.getFunctionDelegate(), ((du4) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public void onChanged(Object value) {
        this.function.invoke(value);
    }
}
