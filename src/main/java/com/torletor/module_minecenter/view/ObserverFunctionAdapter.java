package com.torletor.module_minecenter.view;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

public final class ObserverFunctionAdapter implements Observer, du4 {
    public final xs4 function;

    public ObserverFunctionAdapter(xs4 function) {
        this.function = function;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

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
