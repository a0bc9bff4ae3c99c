package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.Function0;
import unnamed.LambdaBase;

/**
 * Supplies the activity's ViewModelStore, so the lazily created ViewModel lives and is cleared
 * with this activity.
 */
public final class ViewModelStoreProducer extends LambdaBase<ViewModelStore> implements Function0<ViewModelStore> {
    public ViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }

    final ComponentActivity activity;
}
