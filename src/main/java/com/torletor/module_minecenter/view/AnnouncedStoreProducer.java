package com.torletor.module_minecenter.view;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModelStore;

import unnamed.fl6;
import unnamed.us4;

/**
 * Returns the activity's ViewModelStore, so the ViewModel is kept for as long as that store keeps
 * it.
 */
public final class AnnouncedStoreProducer extends fl6<ViewModelStore> implements us4<ViewModelStore> {
    final ComponentActivity activity;
    public AnnouncedStoreProducer(ComponentActivity componentActivity) {
        super(0);
        this.activity = componentActivity;
    }

    @Override
    public final ViewModelStore invoke() {
        return this.activity.getViewModelStore();
    }
}
