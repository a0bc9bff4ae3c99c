package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.fl6;
import unnamed.us4;

/**
 * Gives ViewModelLazy the activity's default ViewModel factory. It is read each time it is
 * invoked.
 */
public final class AnnouncedFactoryProducer extends fl6<ViewModelProvider.Factory> implements us4<ViewModelProvider.Factory> {
    final ComponentActivity activity;
    public AnnouncedFactoryProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }
    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
