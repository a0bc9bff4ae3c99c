/*
 * Adapts a function object into a LiveData Observer and passes every emitted value to it. equals
 * and hashCode go through the wrapped function, so two wrappers around the same function count as
 * equal observers.
 */
package com.torletor.module_main.view.act;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

public final class DelegatingObserver implements Observer, du4 {

    public final xs4 function;

    public DelegatingObserver(xs4 function) {
        function.getClass();
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        if (!(obj instanceof Observer) || !(obj instanceof du4)) {
            return false;
        }
        return q16.g(getFunctionDelegate(), ((du4) obj).getFunctionDelegate());
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
