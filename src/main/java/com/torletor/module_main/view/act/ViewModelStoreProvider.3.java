/*
 * Supplies the activity's own ViewModelStore when invoked, so a lazily created view model is kept
 * in and shared through that store.
 */
package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.LambdaBase;
import unnamed.Callback2;

public final class ViewModelStoreProvider extends LambdaBase<ViewModelStore> implements Callback2<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProvider(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
