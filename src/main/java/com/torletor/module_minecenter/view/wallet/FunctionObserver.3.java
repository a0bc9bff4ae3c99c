package com.torletor.module_minecenter.view.wallet;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

/**
 * This is a LiveData observer that forwards each value to a wrapped function.
 */
public final class FunctionObserver implements Observer, du4 {

    private final xs4 function;

    public FunctionObserver(xs4 function) {
        this.function = function;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Only objects that are both Observer and du4 can be equal, and they are compared by their
        // function delegates alone.
        if ((obj instanceof Observer) && (obj instanceof du4)) {
            Object functionDelegate = this.getFunctionDelegate();
            Object otherFunctionDelegate = ((du4) obj).getFunctionDelegate();
            return q16.g(functionDelegate, otherFunctionDelegate);
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        // The hash comes from the delegate alone, matching equals, which looks only at delegates.
        return this.getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }
}
