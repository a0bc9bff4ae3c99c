/*
 * Returns the given activity's ViewModelStore on each invoke. It serves as the store producer of a
 * ViewModelLazy, which scopes the ViewModel to that activity.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {

    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity owner = this.activity;
        // The store is read from the activity at call time.
        return owner.getViewModelStore();
    }

    public ViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

}
