package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.Callback2;
import unnamed.LambdaBase;

// Supplies the activity's ViewModel store.
public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements Callback2<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        // The ViewModel lives as long as this store, so it survives configuration changes of the
        // activity.
        return this.activity.getViewModelStore();
    }
}
