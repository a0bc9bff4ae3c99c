/*
 * Wraps the activity's ViewModelStore in a no-argument function. GMSearchActivity's ViewModelLazy
 * fetches the store only when its view model is first read, which scopes that model to the
 * activity.
 */
package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ActivityStoreProducer extends Lambda<ViewModelStore> implements Function0<ViewModelStore> {
    public ActivityStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    final ComponentActivity activity;

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
