package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.fl6;
import unnamed.us4;

/**
 * Lazily supplies the activity's default ViewModel factory when the view model is first created.
 */
public final class FactoryProvider extends fl6<ViewModelProvider.Factory> implements us4<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity.getDefaultViewModelProviderFactory();
    }

    public FactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
}
