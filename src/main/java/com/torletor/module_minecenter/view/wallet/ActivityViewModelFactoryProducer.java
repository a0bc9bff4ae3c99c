package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import unnamed.fl6;
import unnamed.us4;

/**
 * This supplies the activity's default ViewModel factory on each invoke.
 */
public final class ActivityViewModelFactoryProducer extends fl6<ViewModelProvider.Factory> implements us4<ViewModelProvider.Factory> {

    final ComponentActivity activity;

    public ActivityViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        // The factory is read when invoked, not captured at construction.
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
