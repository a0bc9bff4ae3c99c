/*
 * Supplies the activity's ViewModelStore to ViewModelLazy on demand, so view models are kept in,
 * and reused from, that activity's store.
 */
package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class StoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public StoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

}
