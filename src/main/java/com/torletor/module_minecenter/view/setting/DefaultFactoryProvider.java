/*
 * Supplies the wrapped activity's default ViewModelProvider.Factory as a zero-argument Kotlin
 * function. The factory is read from the activity each time invoke runs and is not cached.
 */
package com.torletor.module_minecenter.view.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelProvider;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class DefaultFactoryProvider extends Lambda<ViewModelProvider.Factory> implements Function0<ViewModelProvider.Factory> {
    final ComponentActivity activity;
    public DefaultFactoryProvider(ComponentActivity componentActivity) {
        // The 0 passed to Lambda is the function's arity, which matches Function0.
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelProvider.Factory invoke() {
        return this.activity.getDefaultViewModelProviderFactory();
    }
}
