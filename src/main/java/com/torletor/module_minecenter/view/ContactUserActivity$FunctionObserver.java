package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import unnamed.BaseFunction;
import unnamed.EqualsUtils;
import unnamed.FunctionDelegateOwner;
import unnamed.Invokable1;

/**
 * Adapts a one-argument function to a LiveData Observer. Equality and hash follow the wrapped
 * function, so two wrappers of the same function count as the same observer.
 */
public final class ContactUserActivity$FunctionObserver implements Observer, FunctionDelegateOwner {
    public final Invokable1 function;

    public ContactUserActivity$FunctionObserver(Invokable1 function) {
        this.function = function;
    }

    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    public final BaseFunction<?> getFunctionDelegate() {
        return function;
    }

    public final boolean equals(Object obj) {
        if ((obj instanceof Observer) && (obj instanceof FunctionDelegateOwner)) {
            return EqualsUtils.areEqual(getFunctionDelegate(), ((FunctionDelegateOwner) obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
