package com.torletor.module_login.view.register;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.Callback2;
import unnamed.LambdaBase;

/**
 * Supplies the activity's default ViewModelProvider.Factory when the view-model lazy asks for one.
 */
public final class ViewModelFactoryProducer extends LambdaBase<ViewModelProvider.Factory>
        implements Callback2<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels;

    public ViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.$this_viewModels = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels.getDefaultViewModelProviderFactory();
    }
}
