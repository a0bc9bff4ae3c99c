/*
 * Wraps a Kotlin one-argument function as a LiveData Observer, passing every changed value
 * straight to it and ignoring its return value. Equality and hash code follow the wrapped
 * function, so two wrappers of the same function count as the same observer.
 */
package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.functions.Function1;

public final class ContactUserActivity$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public ContactUserActivity$FunctionObserver(Function1 function) {
        this.function = function;
    }

    public final void onChanged(Object obj) {
        function.invoke(obj);
    }

    public final Function<?> getFunctionDelegate() {
        return function;
    }

    public final boolean equals(Object obj) {
        // Only an object that is both an Observer and a FunctionAdapter can be equal to this one.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
