package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Callback2;
import unnamed.LambdaBase;

/**
 * Supplies the activity's default ViewModel factory to ViewModelLazy, read only when the ViewModel
 * is first needed.
 */
public final class DefaultFactoryProducer extends LambdaBase<ViewModelProvider.Factory> implements Callback2<ViewModelProvider.Factory> {
    final ComponentActivity owner;

    public DefaultFactoryProducer(ComponentActivity componentActivity) {
        super(0);
        this.owner = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.owner.getDefaultViewModelProviderFactory();
    }
}
