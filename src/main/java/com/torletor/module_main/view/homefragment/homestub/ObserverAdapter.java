package com.torletor.module_main.view.homefragment.homestub;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * Adapts an xs4 callback to a LiveData Observer. Two instances are equal when their callbacks are
 * equal under q16.g.
 */
public final class ObserverAdapter implements Observer, du4 {
    public final xs4 callback;

    public ObserverAdapter(xs4 function) {
        this.callback = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        if ((other instanceof Observer) && (other instanceof du4)) {
            return q16.g(getFunctionDelegate(), ((du4) other).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Hashes the callback, matching what equals compares.
        return getFunctionDelegate().hashCode();
    }
}
