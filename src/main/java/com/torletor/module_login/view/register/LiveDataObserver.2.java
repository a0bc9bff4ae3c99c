/*
 * Adapts an xs4 callback into a LiveData Observer that forwards each emitted value to the
 * callback. Equality and hashing follow the wrapped callback, so two wrappers around the same
 * callback compare equal.
 */
package com.torletor.module_login.view.register;

import androidx.lifecycle.Observer;

import unnamed.du4;
import unnamed.q16;
import unnamed.xs4;
import unnamed.zs4;

public final class LiveDataObserver implements Observer, du4 {
    public final xs4 callback;

    public LiveDataObserver(xs4 callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(Object obj) {
        this.callback.invoke(obj);
    }

    /**
     * Equal only to another Observer that is also a du4, judged by comparing the two function
     * delegates with q16.g; hashCode uses the same delegate.
     */
    public final boolean equals(Object obj) {
        boolean isObserver = obj instanceof Observer;
        if (isObserver && (obj instanceof du4)) {
            return q16.g(getFunctionDelegate(), ((du4) obj).getFunctionDelegate());
        }
        return false;
    }

    @Override
    public final zs4<?> getFunctionDelegate() {
        return this.callback;
    }

    public final int hashCode() {
        return getFunctionDelegate().hashCode();
    }
}
