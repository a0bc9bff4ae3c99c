/*
 * Supplies the activity's default ViewModelProvider.Factory as the factory producer for a lazily
 * created view model; the activity is read only when invoke runs, not at construction.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.LambdaBase;
import unnamed.Callback2;

public final class ViewModelFactoryProvider extends LambdaBase<ViewModelProvider.Factory> implements Callback2<ViewModelProvider.Factory> {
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
