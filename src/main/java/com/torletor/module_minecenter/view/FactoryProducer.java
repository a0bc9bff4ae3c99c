/*
 * Hands back the activity's default ViewModelProvider.Factory on each call, so a view model lazily
 * built for that activity is created by the activity's own factory.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class FactoryProducer extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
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
