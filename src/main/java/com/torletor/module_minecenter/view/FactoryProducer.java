package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.fl6;
import unnamed.us4;

/**
 * Supplies the activity's default ViewModelProvider factory, read only when the view model is
 * first requested.
 */
public final class FactoryProducer extends fl6<ViewModelProvider.Factory> implements us4<ViewModelProvider.Factory> {
    final ComponentActivity $this_viewModels$inlined;

    public FactoryProducer(ComponentActivity $receiver) {
        super(0);
        this.$this_viewModels$inlined = $receiver;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.$this_viewModels$inlined.getDefaultViewModelProviderFactory();
    }
}
