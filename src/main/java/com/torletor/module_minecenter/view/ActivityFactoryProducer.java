/*
 * Gives a ViewModelLazy its factory only when the view model is first requested. It does this by
 * returning the activity's default ViewModelProvider.Factory each time it is invoked, rather than
 * capturing a factory when constructed.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityFactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    public ActivityFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
