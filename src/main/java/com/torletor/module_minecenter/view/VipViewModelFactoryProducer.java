/*
 * Returns the given activity's default ViewModelProvider.Factory each time it is invoked. This is
 * the form a ViewModelLazy expects for its factory producer.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class VipViewModelFactoryProducer extends Lambda<ViewModelProvider.Factory>
        implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    @Override
    public final ViewModelProvider.Factory invoke() {
        ComponentActivity owner = this.activity;
        // The factory is looked up from the activity on every invoke and is not cached here.
        return owner.getDefaultViewModelProviderFactory();
    }

    public VipViewModelFactoryProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

}
