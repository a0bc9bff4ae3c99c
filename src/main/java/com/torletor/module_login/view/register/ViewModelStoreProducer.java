package com.torletor.module_login.view.register;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.Callback2;
import unnamed.LambdaBase;

/**
 * Gives the view-model lazy the activity's ViewModelStore, so the view model lives as long as that
 * store.
 */
public final class ViewModelStoreProducer extends LambdaBase<ViewModelStore> implements Callback2<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public ViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
