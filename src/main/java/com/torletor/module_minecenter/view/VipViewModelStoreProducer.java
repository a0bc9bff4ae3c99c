/*
 * Returns the given activity's ViewModelStore on each invoke. Used as a ViewModelLazy store
 * producer, it scopes the ViewModel to that activity.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VipViewModelStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        ComponentActivity owner = this.activity;
        // The store is read from the activity at call time.
        return owner.getViewModelStore();
    }

    public VipViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

}
