package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Invokable;
import unnamed.LambdaBase;

/**
 * Supplies the activity's default view-model factory. It is read only when the view model is first
 * requested.
 */
public final class ViewModelFactoryProducer extends LambdaBase<ViewModelProvider.Factory> implements Invokable<ViewModelProvider.Factory> {
    final ComponentActivity activity1;

    public ViewModelFactoryProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity1 = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return activity1.getDefaultViewModelProviderFactory();
    }
}
