package com.torletor.module_minecenter.view.setting;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.Callback2;
import unnamed.LambdaBase;

/**
 * Supplies the activity's ViewModelStore, so the view model is scoped to this activity and
 * outlives configuration changes.
 */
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
