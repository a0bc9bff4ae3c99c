package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.LambdaBase;
import unnamed.Callback2;

/**
 * Supplies the activity's default ViewModel factory for the lazy CommViewModule, read on first
 * access rather than at construction.
 */
public final class CommViewModelFactory extends LambdaBase<ViewModelProvider.Factory> implements Callback2<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;

    public CommViewModelFactory(ComponentActivity componentActivity) {
        super(0);
        this.$this_viewModels = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
