/*
 * Supplies the activity's default ViewModelProvider.Factory only when invoked, letting
 * ViewModelLazy in AuthCenterActivity fetch the factory at the moment it first builds the view
 * model.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ViewModelFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;

    public ViewModelFactoryProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override // unnamed.Callback2
    public final ViewModelProvider.Factory invoke () {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
