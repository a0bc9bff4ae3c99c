package com.torletor.module_minecenter.view.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.LambdaBase;
import unnamed.Callback2;

/**
 * Defers reading the ViewModelStore until first invoked, so the lazy ViewModel binds to this
 * activity's store.
 */
public final class StoreProducer extends LambdaBase<ViewModelStore> implements Callback2<ViewModelStore> {
    final ComponentActivity activity;

    public StoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
