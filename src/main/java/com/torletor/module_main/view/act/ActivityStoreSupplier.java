package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.fl6;
import unnamed.us4;

/**
 * Supplies the activity's ViewModelStore, so the created view model is scoped to this activity.
 */
public final class ActivityStoreSupplier extends fl6<ViewModelStore> implements us4<ViewModelStore> {
    final ComponentActivity activity;

    public ActivityStoreSupplier(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
