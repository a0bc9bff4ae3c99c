package com.torletor.module_main.view.act;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.Invokable;
import unnamed.LambdaBase;

/**
 * Supplies the activity's view-model store, so the view model is scoped to this activity.
 */
public final class ViewModelStoreProducer extends LambdaBase<ViewModelStore> implements Invokable<ViewModelStore> {
    final ComponentActivity activity;

    public ViewModelStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return activity.getViewModelStore();
    }
}
