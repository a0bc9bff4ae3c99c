package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Callback2;
import unnamed.LambdaBase;

// Supplies the activity's default ViewModel factory.
public final class ViewModelFactoryProvider extends LambdaBase<ViewModelProvider.Factory> implements Callback2<ViewModelProvider.Factory> {
    /**
     * Read on each invoke, so the factory comes from the activity when the ViewModel is first
     * requested, not when this is built.
     */
    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
