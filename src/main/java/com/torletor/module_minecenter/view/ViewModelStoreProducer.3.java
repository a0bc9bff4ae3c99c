package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.fl6;
import unnamed.us4;

/**
 * Supplies the activity's ViewModelStore, which scopes the view model to that activity.
 */
public final class ViewModelStoreProducer extends fl6<ViewModelStore> implements us4<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public ViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
