package com.torletor.module_minecenter.view.wallet;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.fl6;
import unnamed.us4;

/**
 * This supplies the activity's ViewModelStore, which scopes the ViewModel to this activity's
 * lifetime.
 */
public final class ActivityViewModelStoreProducer extends fl6<ViewModelStore> implements us4<ViewModelStore> {

    final ComponentActivity activity;

    public ActivityViewModelStoreProducer(ComponentActivity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
