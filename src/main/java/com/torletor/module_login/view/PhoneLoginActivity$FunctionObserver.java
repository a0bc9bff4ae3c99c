/*
 * Adapts a Kotlin function to a LiveData observer. Equality and hash code are taken from the
 * wrapped function, so two wrappers around the same function compare equal wherever observers are
 * matched by equals.
 */
package com.torletor.module_login.view;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * Observer that forwards each LiveData value to a Kotlin function.
 */
public final class PhoneLoginActivity$FunctionObserver implements Observer, FunctionAdapter {
    public final Function1 function;

    public PhoneLoginActivity$FunctionObserver(Function1 function) {
        this.function = function;
    }

    @Override
    public final boolean equals(Object obj) {
        // Any object that is both an Observer and a FunctionAdapter can match, not only this
        // class, as long as the delegates are equal.
        if ((obj instanceof Observer) && (obj instanceof FunctionAdapter)) {
            return Intrinsics.areEqual(getFunctionDelegate(), ((FunctionAdapter) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return function;
    }

    @Override
    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }

    @Override
    public final void onChanged(Object t) {
        function.invoke(t);
    }
}
