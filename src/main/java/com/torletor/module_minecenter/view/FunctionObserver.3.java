package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Adapts a callback into a LiveData Observer; each value is passed to the callback unchanged.
 */
public final class FunctionObserver implements Observer, du4 {
    public final xs4 callback;

    public FunctionObserver(xs4 function1) {
        this.callback = function1;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.callback;
    }

    /**
     * Observers are equal when their wrapped callbacks are equal. hashCode uses the same callback,
     * so it stays consistent with equals.
     */
    @Override
    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof du4)) {
            return q16.g(getFunctionDelegate(), ((du4) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
