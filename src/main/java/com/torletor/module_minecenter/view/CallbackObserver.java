/*
 * Adapts a Kotlin one-argument function into a LiveData Observer, so each onChanged value is
 * passed to the wrapped callback. Equality and hash code come from that callback, so two adapters
 * wrapping the same function compare equal.
 */
package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import kotlin.Function;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.FunctionAdapter;
import kotlin.jvm.internal.Intrinsics;

/**
 * 观察 LiveData 并把事件转发给自定义回调的 Observer。
 */
public final class CallbackObserver implements Observer, FunctionAdapter{
    public final Function1 callback;

    public CallbackObserver(Function1 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object data) {
        this.callback.invoke(data);
    }

    @Override
    public final Function<?> getFunctionDelegate() {
        return this.callback;
    }

    @Override
    public final boolean equals(Object other) {
        // Only an object that is both an Observer and a FunctionAdapter can match; anything else,
        // including null, returns false.
        if (other instanceof Observer && other instanceof FunctionAdapter) {
            return Intrinsics.areEqual(
                    this.getFunctionDelegate(),
                    ((FunctionAdapter) other).getFunctionDelegate()
            );
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return this.getFunctionDelegate().hashCode();
    }

}
