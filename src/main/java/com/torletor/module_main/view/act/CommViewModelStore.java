package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.LambdaBase;
import unnamed.Callback2;

/**
 * Returns the activity's ViewModelStore, so CommViewModule shares the activity's scope.
 */
public final class CommViewModelStore extends LambdaBase<ViewModelStore> implements Callback2<ViewModelStore> {
    final ComponentActivity $this_viewModels;

    public CommViewModelStore(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.$this_viewModels.getViewModelStore();
    }
}
